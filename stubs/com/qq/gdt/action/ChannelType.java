// Stand-in for the Tencent GDT Action SDK's ChannelType, written for this
// project's build and tests; not the vendor's code.
package com.qq.gdt.action;

public enum ChannelType {
    CHANNEL_TENCENT
}
