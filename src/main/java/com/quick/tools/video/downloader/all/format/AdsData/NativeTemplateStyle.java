package com.quick.tools.video.downloader.all.format.AdsData;

public class NativeTemplateStyle {
    /**
     * Exposes a fresh style through a final field. There are no setters to customise it.
     */
    public static class Builder {
        /**
         * The {@link NativeTemplateStyle} used for styling the {@link TemplateView}.
         */
        public final NativeTemplateStyle style;

        public Builder() {
            style = new NativeTemplateStyle();
        }

    }
}
