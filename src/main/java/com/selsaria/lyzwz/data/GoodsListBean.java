package com.selsaria.lyzwz.data;

import java.util.List;

/**
 * Answer of goodList: the VIP goods on sale. select marks the goods chosen on the VIP screen.
 */
public class GoodsListBean extends BaseResponse {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String id;
        private String name;
        /**
         * Kept as text as sent; parse it before any arithmetic.
         */
        private String price;
        /**
         * UI state: false unless the answer sets it; the VIP screen sets it to mark the chosen
         * goods.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
