package com.selsaria.lyzwz.data;

import java.util.List;

/**
 * Answer of bannerList: showImg is the picture (absolute or relative to the backend), title the
 * action code of the banner.
 */
public class BannerBean extends BaseResponse {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * A relative showImg must be joined with Cons.BASE_URL before it is loaded.
         */
        private String showImg;
        /**
         * An action code, not display text.
         */
        private String title;

        public String getShowImg() {
            return showImg;
        }

        public String getTitle() {
            return title;
        }
    }
}
