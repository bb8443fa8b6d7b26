/*
 * Plain holder for audio detail layout options: a related-audio switch, a related audio count and
 * a theme string. The boolean field is read and written through is-prefixed accessor names, with
 * no validation.
 */
package com.tj.tjaudio.bean;

public class AudioDetailTemplateStyleBean {
    private boolean isSupportRelatedAudio;
    private int relatedAudioCount;
    private String theme;

    public boolean isIsSupportRelatedAudio() {
        return isSupportRelatedAudio;
    }

    public void setIsSupportRelatedAudio(boolean supportRelatedAudio) {
        isSupportRelatedAudio = supportRelatedAudio;
    }

    public int getRelatedAudioCount() {
        return relatedAudioCount;
    }

    public void setRelatedAudioCount(int relatedAudioCount) {
        this.relatedAudioCount = relatedAudioCount;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
