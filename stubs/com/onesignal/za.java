// Stand-in for the push-notification SDK, shaped as WallpaperApp.onCreate calls it: no service is reached.
package com.onesignal;

import android.content.Context;

public class za {
    public enum i {
        Notification
    }

    public static class b_2 {
        public b_2 a(i kind) {
            return this;
        }

        public b_2 a(boolean flag) {
            return this;
        }

        public void a() {
        }
    }

    public static b_2 c(Context context) {
        return new b_2();
    }
}
