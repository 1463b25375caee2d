package net.bravalin.tv.guide.usa.plugin.LanguagePicker;

import net.bravalin.tv.guide.usa.api.data.Language;

/**
 * Gets the language the user picked.
 */
public interface OnLanguagePickerListener {
    void onSelectLanguage(Language language);
}
