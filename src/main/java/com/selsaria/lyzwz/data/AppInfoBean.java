/*
 * Read-only holder of the getapp answer, with the contacts two levels down in data.link as qq1,
 * qq2 and email.
 */
package com.selsaria.lyzwz.data;

/**
 * Answer of getapp: the customer-service contacts in data.link.
 */
public class AppInfoBean extends BaseResponse {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private LinkDTO link;

        public LinkDTO getLink() {
            return link;
        }
    }

    /**
     * A static nested class, so it holds no reference to an enclosing DataDTO or AppInfoBean.
     */
    public static class LinkDTO {
        private String qq1;
        private String qq2;
        private String email;

        public String getQq1() {
            return qq1;
        }

        public String getQq2() {
            return qq2;
        }

        public String getEmail() {
            return email;
        }
    }
}
