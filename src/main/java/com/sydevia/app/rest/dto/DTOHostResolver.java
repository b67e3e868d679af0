/*
 * Holds address strings for requests, uploads, images and videos, a version_status string and
 * nested update information. It can be built empty and filled through setters, or built with the
 * five strings at once.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

public class DTOHostResolver extends BaseDataTransferObject {

    /**
     * update : version update information
     */

    private DTOUpdateInfo update;
    /**
     * request : base address for API requests
     * upload : address for image uploads
     * image : base address for images
     * video : base address for videos
     * version_status : 0
     */

    private String request;
    private String upload;
    private String image;
    private String video;
    /**
     * Held as a String although the sample shows 0, so compare it as text, for example
     * "0".equals(status), not as a number.
     */
    private String version_status;

    /**
     * Leaves every field null for a mapper or for setters to fill.
     */
    public DTOHostResolver() {
    }

    public DTOHostResolver(String request, String upload, String image, String video, String version_status) {
        this.request = request;
        this.upload = upload;
        this.image = image;
        this.video = video;
        this.version_status = version_status;
    }

    public String getImage() {
        return image;
    }

    public String getRequest() {
        return request;
    }

    public DTOUpdateInfo getUpdate() {
        return update;
    }

    public String getUpload() {
        return upload;
    }

    public String getVersion_status() {
        return version_status;
    }

    public String getVideo() {
        return video;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public void setUpdate(DTOUpdateInfo update) {
        this.update = update;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    public void setVersion_status(String version_status) {
        this.version_status = version_status;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
