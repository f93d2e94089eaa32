/*
 * Holds two lists, gg and jx, both of ItemBean, where each item carries jx and ypgg strings. The
 * getters return the stored list objects themselves, and a list that was never set stays null.
 */
package com.ralvotro.ytt.bean.common;

import java.util.List;

public class SrceenBean {
        private List<ItemBean> gg;
        private List<ItemBean> jx;

        /**
         * Its jx is a String field of each item, separate from the outer jx list.
         */
        public static class ItemBean {
                private String jx;
                private String ypgg;

                public String getJx() {
                        return jx;
                }

                public String getYpgg() {
                        return ypgg;
                }

                public void setJx(String jx) {
                        this.jx = jx;
                }

                public void setYpgg(String ypgg) {
                        this.ypgg = ypgg;
                }
        }

        public List<ItemBean> getGg() {
                return gg;
        }

        public List<ItemBean> getJx() {
                return jx;
        }

        public void setGg(List<ItemBean> gg) {
                this.gg = gg;
        }

        public void setJx(List<ItemBean> jx) {
                this.jx = jx;
        }
}
