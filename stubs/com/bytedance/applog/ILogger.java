// Stand-in for the ByteDance AppLog SDK's ILogger, written for this project's
// build and tests; not the vendor's code.
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable throwable);
}
