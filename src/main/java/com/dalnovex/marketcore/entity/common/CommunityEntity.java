/*
 * Gson fills this community feed from JSON with two lists: groups and comments. Each comment
 * extends the action entity with author fields, counters and a nested list of image entities.
 * Unlike the snake_case models elsewhere, these keys are camelCase, and each must match exactly.
 */
package com.dalnovex.marketcore.entity.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CommunityEntity extends BaseEntity {
    /**
     * Each group is a plain action entity with no extra fields, and the list is null if "group" is
     * absent.
     */
    @SerializedName("group")
    private ArrayList<CommunityGroupEntity> group;

    /**
     * Elements are built as the inner CommunityCommentsEntity, so their camelCase keys apply.
     */
    @SerializedName("comments")
    private ArrayList<CommunityCommentsEntity> comments;

    public ArrayList<CommunityGroupEntity> getGroup() {
        return group;
    }

    public void setGroup(ArrayList<CommunityGroupEntity> group) {
        this.group = group;
    }

    public ArrayList<CommunityCommentsEntity> getComments() {
        return comments;
    }

    public void setComments(ArrayList<CommunityCommentsEntity> comments) {
        this.comments = comments;
    }

    /**
     * One comment: the action entity's fields plus author head image, stage name, source,
     * counters, images and a stage-name state.
     */
    public class CommunityCommentsEntity extends BaseActionEntity {
        /**
         * Bound to "headImg", so a key spelled head_img would leave this null.
         */
        @SerializedName("headImg")
        private String headImg;

        @SerializedName("stageName")
        private String stageName;

        @SerializedName("from")
        private String from;

        /**
         * Both counters are ints, so an absent key gives 0, and a fractional JSON number such as
         * 4.5 makes Gson's int parsing fail.
         */
        @SerializedName("commentCounts")
        private int commentCounts;

        @SerializedName("like")
        private int like;

        /**
         * The images sit under "imgurls" and are built as the nested type below.
         */
        @SerializedName("imgurls")
        private ArrayList<CommunityImgurlsEntity> imgurls;

        @SerializedName("stageNameState")
        private String stageNameState;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getStageName() {
            return stageName;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public int getCommentCounts() {
            return commentCounts;
        }

        public void setCommentCounts(int commentCounts) {
            this.commentCounts = commentCounts;
        }

        public int getLike() {
            return like;
        }

        public void setLike(int like) {
            this.like = like;
        }

        public ArrayList<CommunityImgurlsEntity> getImgurls() {
            return imgurls;
        }

        public void setImgurls(ArrayList<CommunityImgurlsEntity> imgurls) {
            this.imgurls = imgurls;
        }

        public String getStageNameState() {
            return stageNameState;
        }

        public void setStageNameState(String stageNameState) {
            this.stageNameState = stageNameState;
        }

        /**
         * Adds nothing to BaseActionEntity and serves only as the element type of imgurls.
         */
        public class CommunityImgurlsEntity extends BaseActionEntity {

        }

    }

    /**
     * Adds nothing to BaseActionEntity and serves only as the element type of the group list.
     */
    public class CommunityGroupEntity extends BaseActionEntity {

    }

}
