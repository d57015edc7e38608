/*
 * Read-only holder for the generatOrder answer: five strings under data, named after WeChat's
 * PayReq fields.
 */
package com.selsaria.lyzwz.data;

/**
 * Answer of generatOrder: the fields of WeChat's PayReq.
 */
public class WxOrderBean extends BaseResponse {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    /**
     * Every field, timestamp included, is kept as a String, so no number parsing happens on read.
     */
    public static class DataDTO {
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
