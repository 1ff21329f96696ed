package cn.ralletec.driver.bean;

import cn.ralletec.api2.BaseResponse;

import java.util.List;

/**
 * Response holding the chosen goods with all their units.
 */
public class GetGoodsListInfoBean extends BaseResponse {

    private List<GoodsListBean> goodsList;

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public static class GoodsListBean {
        private long goodsId;
        private String goodsName;
        private List<UnitListBean> unitList;

        public long getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public List<UnitListBean> getUnitList() {
            return unitList;
        }

        public void setUnitList(List<UnitListBean> unitList) {
            this.unitList = unitList;
        }

        public static class UnitListBean {
            private long unitId;
            private String unitName;
            /**
             * Base units per one of this unit, as text.
             */
            private String unitRatio;

            public long getUnitId() {
                return unitId;
            }

            public void setUnitId(long unitId) {
                this.unitId = unitId;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public String getUnitRatio() {
                return unitRatio;
            }

            public void setUnitRatio(String unitRatio) {
                this.unitRatio = unitRatio;
            }
        }
    }
}
