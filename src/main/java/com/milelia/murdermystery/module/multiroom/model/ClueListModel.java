/*
 * Paged clue list response. Each clue item carries its owner, area, content, status codes and
 * viewer flags, plus helpers that read those codes. Equality and hashing cover only a chosen
 * subset of fields, so lists can be compared by what is shown rather than by every attribute.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;
import java.util.Objects;

public class ClueListModel extends BaseModel {

    public ClueListBean data;

    public static class ClueListBean {

        public long total;
        public int pageNum;
        public int pageSize;
        public int pages;
        public List<ClueListItemBean> list;

        public static class ClueListItemBean {

            public String acceptRoleId;
            public String acceptRoleName;
            public long areaId;
            public String areaName;
            public String clueContent;
            public long clueId;
            public String clueImage;
            public String clueName;
            //线索类型 1 道具 2 线索 3 真相
            public int clueType;
            public String clueTypeStr;
            //获取渠道：1 搜查 2 手册-背包 3 手册-线索 4 手册-嫌疑人 5 手册-真相 6 搜查课本
            public int obtainChannel;
            //0可深查 1无法深查
            public int deepStatus;
            //未交接0    1交接
            public int handoverStatus;
            //是否展示在公共区 1不展示  2 展示
            public int publicStatus;
            //是否被收藏 1是 0 否
            public int collectStatus;
            //未被阅读
            public boolean notReadFlag;
            //免费深查剩余次数
            public int notDeepNum;
            /**
             * Set on the client side and part of equals and hashCode. Changing it while the item
             * sits in a HashSet or is a HashMap key makes the item impossible to find there.
             */
            public boolean isSelected;
            public long myClueId;
            //线索所属的拥有者
            public int roleId;
            public String roleName;
            //是否自己的线索
            public boolean selfClue;

            /**
             * 是否道具
             */
            public boolean isProps() {
                // Only clueType 1 counts as a prop. Types 2, 3 and anything else return false.
                return clueType == 1;
            }


            public boolean isPublic() {
                // Only publicStatus 2 means shown in the public area. A value of 1, 0 or anything
                // else returns false.
                return publicStatus == 2;
            }

            public boolean isCollect() {
                // Only collectStatus 1 means collected. Every other value returns false.
                return collectStatus == 1;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                // Compares exact classes, not instanceof, so a subclass instance never equals a
                // plain item.
                if (o == null || ClueListItemBean.class != o.getClass()) return false;
                ClueListItemBean that = (ClueListItemBean) o;
                // Fourteen fields decide equality. clueType, clueTypeStr, obtainChannel,
                // deepStatus, notDeepNum, roleId, roleName and selfClue are ignored, so two items
                // differing only in, say, notDeepNum compare equal.
                return areaId == that.areaId &&
                        clueId == that.clueId &&
                        handoverStatus == that.handoverStatus &&
                        myClueId == that.myClueId &&
                        publicStatus == that.publicStatus &&
                        collectStatus == that.collectStatus &&
                        notReadFlag == that.notReadFlag &&
                        isSelected == that.isSelected &&
                        Objects.equals(acceptRoleName, that.acceptRoleName) &&
                        Objects.equals(acceptRoleId, that.acceptRoleId) &&
                        Objects.equals(areaName, that.areaName) &&
                        Objects.equals(clueContent, that.clueContent) &&
                        Objects.equals(clueImage, that.clueImage) &&
                        Objects.equals(clueName, that.clueName);
            }

            @Override
            public int hashCode() {
                // Hashes exactly the fields that equals compares, which keeps equal items at equal
                // hashes.
                return Objects.hash(acceptRoleName, acceptRoleId, areaId, areaName, clueContent, clueId, clueImage, clueName, handoverStatus, myClueId, publicStatus, collectStatus, notReadFlag, isSelected);
            }

        }
    }
}
