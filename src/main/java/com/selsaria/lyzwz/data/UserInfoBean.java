package com.selsaria.lyzwz.data;

/**
 * Answer of memberInfo. DataDTO is also what the app keeps as JSON in SharedPreferences
 * (Cons.USER_INFO) for the logged-in user.
 */
public class UserInfoBean extends BaseResponse {

    /**
     * Null when the answer carries no user.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String id;
        private String account;
        private String nickname;
        private String avatar;
        /** 0 normal user, 1 VIP until vipEndTime, 2 permanent VIP. */
        private int isVip;
        /**
         * Meaningful only when isVip is 1; text as the backend formats it.
         */
        private String vipEndTime;

        public String getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getIsVip() {
            return isVip;
        }

        /**
         * The only setter; the copy stored under Cons.USER_INFO changes only when it is written
         * again.
         */
        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public String getVipEndTime() {
            return vipEndTime;
        }
    }
}
