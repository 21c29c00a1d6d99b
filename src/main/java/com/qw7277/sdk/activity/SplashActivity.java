/*
 * Shows a splash screen, preferring a video that matches the screen orientation and falling back
 * to a fading image, then hands off to the game's main activity. initView picks the source:
 * copyAssets copies a bundled video into internal storage or yields a configured URL, and a null
 * result selects the image splash instead. Video completion, video error and the end of the image
 * fade all lead to checkStatement. checkStatement either opens PermissionStatementActivity with
 * request 1001 or calls toGameActivity directly. mVideoView and videoPosition are shared with the
 * lifecycle callbacks to pause and resume playback.
 */
package com.qw7277.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.VideoView;

import com.qw7277.sdk.base.BaseActivity;
import com.qw7277.sdk.constant.SDKConstant;
import com.qw7277.sdk.core.SDKManager;
import com.qw7277.sdk.utils.AndroidTools;
import com.qw7277.sdk.utils.LogUtil;
import com.qw7277.sdk.utils.MResource;
import com.qw7277.sdk.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public class SplashActivity extends BaseActivity {

    /**
     * Only assigned in setupVideoPlayerSplash, so it stays null when the image splash is used; the
     * lifecycle callbacks check for null before touching it.
     */
    private VideoView mVideoView;
    private int videoPosition = 0; // 记录视频播放的进度，onPause时保存当前进度，onResume时继续播放


    @Override
    public String getLayoutName() {
        return "new7277_activity_splash";
    }

    @Override
    public void initView() {
        // Orientation picks the asset name: for example a portrait screen tries video_splash_p.mp4
        // first, and copyAssets itself falls back to the shared video and then to a URL.
        String filePath = AndroidTools.isPortrait(this) ?
                copyAssets("video_splash_p.mp4") : copyAssets("video_splash_l.mp4");
        // A null result covers no bundled video, no configured URL, or a failed copy; all of these
        // show the image splash.
        if (TextUtils.isEmpty(filePath)) {
            setupImgSplash();
        } else {
            setupVideoPlayerSplash(filePath);   // 从assets拷贝的文件，或者线上地址
        }
    }

    @Override
    public void initData() {
    }


    // 拷贝视频文件
    private String copyAssets(String assetsVideoName) {
        // Returns an absolute file path, a URL string read from properties, or null. For an
        // orientation asset the order is: existing copy, fresh copy from assets, then a recursive
        // call for video_splash.mp4, whose own failure reads url_video_splash from
        // new7277_video_splash.properties.
        String videoDir = getFilesDir().getAbsolutePath() + "/new7277_mp4/";

        // A file already in the target directory is reused as is and its content is not compared
        // with the asset, so it is not copied again while it exists.
        if ((new File(videoDir, assetsVideoName)).exists()) {
            LogUtil.d("SplashActivity", " 目标目录下已存在 " + assetsVideoName + "，不需要复制");
            return new File(videoDir, assetsVideoName).getAbsolutePath();
        }

        LogUtil.d("SplashActivity", " 目标目录下不存在 " + assetsVideoName + "，需要复制");
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            AssetManager am = getAssets();
            inputStream = am.open(assetsVideoName);
            File out = new File(videoDir);
            if (!out.exists()) {
                out.mkdirs();
            }
            outputStream = new FileOutputStream(new File(videoDir, assetsVideoName));

            boolean copySuc = copyFile(inputStream, outputStream);
            if (copySuc) {
                LogUtil.d("SplashActivity", " assets中存在 " + assetsVideoName + "，复制成功");
                return new File(videoDir, assetsVideoName).getAbsolutePath();
            } else {
                LogUtil.d("SplashActivity", " assets中存在 " + assetsVideoName + "，复制不成功");
                // Removes the partial output so the existence check above does not later accept a
                // truncated video.
                new File(videoDir, assetsVideoName).delete();
                return null;
            }

        } catch (IOException e) {
            // Reached when the asset cannot be opened or the output file cannot be created; in
            // either case the asset name decides the next fallback.
            e.printStackTrace();
            LogUtil.d("SplashActivity", " assets中不存在 " + assetsVideoName);

            // The shared name ends the recursion. For example, a missing video_splash_l.mp4 leads
            // to one call with video_splash.mp4, and if that is also missing this branch returns
            // the configured URL or null, so there are at most two levels.
            if (assetsVideoName.equals("video_splash.mp4")) {
                Map<String, String> videoSplashConfig = AndroidTools.getAssetPropConfig(this, "new7277_video_splash.properties");
                if (videoSplashConfig != null && videoSplashConfig.containsKey("url_video_splash")) {
                    return videoSplashConfig.get("url_video_splash");
                } else {
                    return null;
                }
            } else {
                return copyAssets("video_splash.mp4");
            }
        } finally {
            // Both streams are closed here on every path, including the returns inside try;
            // failures while closing are ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns -1, leaving closing the streams to the caller,
     * and reports any read or write IOException as false.
     */
    private boolean copyFile(InputStream in, OutputStream out) {
        try {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.d("SplashActivity", " assets中不存在mp4！");
            return false;
        }
        return true;
    }

    private void setupImgSplash() {
        final ImageView ivHealthGame = findViewById(MResource.getIdByName(mActivity, "id", "iv_health_game"));
        ivHealthGame.setVisibility(View.VISIBLE);
        // Fades from fully opaque to fully transparent over 3000 ms; setFillAfter keeps the image
        // hidden after the end, when the listener moves on to checkStatement.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(3000);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                checkStatement();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivHealthGame.startAnimation(alphaAnimation);
    }

    // 视频播放器
    private void setupVideoPlayerSplash(String videoPath) {
        mVideoView = findViewById(MResource.getIdByName(mActivity, "id", "video_splash"));
        mVideoView.setVisibility(View.VISIBLE);

        //视频路径
        Uri uri = Uri.parse(videoPath);

        // Uri.parse accepts both the absolute file path and the configured URL string, so one code
        // path serves local and remote video.
        mVideoView.setVideoURI(uri);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                LogUtil.d("SplashActivity", " videoView onPrepared ");
                mVideoView.start();
            }
        });

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                LogUtil.d("SplashActivity", " videoView onCompletion ");
                checkStatement();
            }
        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                LogUtil.d("SplashActivity", " videoView onError what=" + what + ", extra=" + extra);
                if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                    LogUtil.d("SplashActivity", " Server died, please try again later.");
                } else if (what == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK) {
                    LogUtil.d("SplashActivity", " Video not valid for progressive playback.");
                } else if (what == MediaPlayer.MEDIA_ERROR_IO) {
                    LogUtil.d("SplashActivity", " file is't found");
                } else if (what == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
                    LogUtil.d("SplashActivity", " file is unsupported");
                } else {
                    LogUtil.d("SplashActivity", " An unknown error occurred.");
                }
                // Any error ends the splash instead of retrying, so a bad file or an unreachable
                // URL still leads on to the game.
                checkStatement();
                // Returning true marks the error as handled, which keeps MediaPlayer from also
                // calling the completion listener and running checkStatement a second time.
                return true;
            }
        });
    }

    private void checkStatement() {
        // 此处检查是否需要检查隐私声明
        if (SDKConstant.needShowStatement) {
            // 若未同意隐私政策,跳转到权限页面，若同意了不用再次弹出
            boolean hadAgreed = SPUtils.getInstance().getBoolean("agree_permission", false);
            // Below API 23 the statement screen is skipped, just as if it had been agreed to.
            if (hadAgreed || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                toGameActivity();
            } else {
                Intent intent = new Intent(mActivity, PermissionStatementActivity.class);
                // Request code 1001 must match the check in onActivityResult.
                startActivityForResult(intent, 1001);
            }

        } else {
            // 否则，直接跳转到游戏界面
            toGameActivity();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK continues; any other result leaves this activity open.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            toGameActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            // 停止播放
            mVideoView.stopPlayback();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the position only while actually playing, so a pause before playback starts keeps
        // the previous value.
        if (mVideoView != null && mVideoView.isPlaying()) {
            // 保存当前播放进度
            videoPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes from the saved position and then resets it to 0, so a later resume without a
        // pause in between starts from the beginning.
        if (mVideoView != null && !mVideoView.isPlaying()) {
            // 继续播放
            mVideoView.seekTo(videoPosition);
            mVideoView.start();
            videoPosition = 0;
        }
    }


    public void toGameActivity() {
        // 检查下活跃标记
        SDKManager.get().checkActive(mActivity,false);

        // 从清单配置里面，反射获取游戏主Activity
        String gameActClass = AndroidTools.getActivityMetaData(mActivity, SplashActivity.class,
                "GAME_ACTIVITY");
        try {
            // The class name comes from the GAME_ACTIVITY meta-data entry; if the class cannot be
            // loaded the exception is only printed and no game activity is started.
            Class<?> aClass = Class.forName(gameActClass);
            Intent gameActIntent = new Intent(mActivity, aClass);
            startActivity(gameActIntent);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Runs whether or not the game activity was started, so the splash is closed either way.
        finish();
    }
}
