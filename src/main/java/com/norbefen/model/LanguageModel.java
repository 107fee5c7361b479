package com.norbefen.model;

/**
 * A language name and its flag, the asset name under flags/ without ".png".
 */
public class LanguageModel {
    private String language;
    private String flag;

    /**
     * Neither value is checked. flag must name an existing asset file.
     */
    public LanguageModel(String language, String flag) {
        this.language = language;
        this.flag = flag;
    }

    public String getLanguage() {
        return language;
    }

    public String getFlag() {
        return flag;
    }
}
