/*
 * Serializable voice entry that pairs an id with a display name and a mutable selection flag; its
 * identity is the id alone.
 */
package com.torbedor.iReader.read.Tts;

import java.io.Serializable;

public class TTSVoice implements Serializable {
    private String voiceId;
    private String voiceName;
    private boolean selected;

    public TTSVoice(String voiceId, String voiceName) {
        this.voiceId = voiceId;
        this.voiceName = voiceName;
    }

    /**
     * Equality compares voiceId only and ignores voiceName and selected, so two entries with the
     * same id are equal even if only one of them is selected.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        if (object instanceof TTSVoice) {
            TTSVoice ttsVoice = (TTSVoice) object;
            return ttsVoice.voiceId.equals(voiceId);
        } else {
            return false;
        }

    }

    /**
     * Matches equals by hashing only the id, and gives 0 when the id is null.
     */
    @Override
    public int hashCode() {
        return voiceId == null ? 0 : voiceId.hashCode();
    }

    public String getVoiceId() {
        return voiceId;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Changing the id changes both equality and hash, so don't call this while the object is held
     * in a hash-based collection.
     */
    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }
}
