package com.selsaria.lyzwz.data;

import java.util.List;

/**
 * Answer of protocolList: the article id of each agreement, told apart by title.
 */
public class ProtocolBean extends BaseResponse {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String id;
        /**
         * The title is the only thing telling agreements apart, so it must match exactly.
         */
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
