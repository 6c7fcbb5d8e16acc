package com.torriren.doctor.bean.sugarfriend;

/**
 * 医生端发布文章解析生成的BEAN对象
 */
public class SugarFriendPublishArticleSucceedBean {

    /**
     * 图片地址
     */
    private String hdImages;

    /**
     * 缩略图
     */
    private String thumbnails;

    /**
     * 帖子id
     */
    private int articleId;

    /**
     * 前缀路径
     */
    private String baseUrl;

    /**
     * @return the hdImages
     */
    public String getHdImages() {
        return hdImages;
    }

    /**
     * @param hdImages
     *            the hdImages to set
     */
    public void setHdImages(String hdImages) {
        this.hdImages = hdImages;
    }

    /**
     * @return the thumbnails
     */
    public String getThumbnails() {
        return thumbnails;
    }

    /**
     * @param thumbnails
     *            the thumbnails to set
     */
    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    /**
     * @return the articleId
     */
    public int getArticleId() {
        // Being a primitive int, articleId stays 0 when the parsed data carries no id.
        return articleId;
    }

    /**
     * @param articleId
     *            the articleId to set
     */
    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    /**
     * @return the baseUrl
     */
    public String getBaseUrl() {
        // Returned exactly as stored. This bean never joins it with hdImages or thumbnails, so
        // callers build full image addresses themselves.
        return baseUrl;
    }

    /**
     * @param baseUrl
     *            the baseUrl to set
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

}
