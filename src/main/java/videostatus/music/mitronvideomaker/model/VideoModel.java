/*
 * Holds three public string fields for one video entry. They are filled by the three-argument
 * constructor, or one by one after the no-argument constructor. The getters and setters read and
 * write those same public fields directly.
 */
package videostatus.music.mitronvideomaker.model;

public class VideoModel {
    public String vu;
    public String tu;
    public String vn;

    /**
     * Leaves every field null until a setter or a direct field write assigns it.
     */
    public VideoModel() {
    }

    /**
     * Stores the arguments in order, videoUrl to vu, thumbnailUrl to tu and videoName to vn,
     * without checking them for null.
     */
    public VideoModel(String videoUrl, String thumbnailUrl, String videoName) {
        this.vu = videoUrl;
        this.tu = thumbnailUrl;
        this.vn = videoName;
    }

    // Getters and Setters
    public String getVu() {
        return vu;
    }

    public void setVu(String videoUrl) {
        this.vu = videoUrl;
    }

    public String getTu() {
        return tu;
    }

    public void setTu(String thumbnailUrl) {
        this.tu = thumbnailUrl;
    }

    public String getVn() {
        return vn;
    }

    public void setVn(String videoName) {
        this.vn = videoName;
    }
}
