package net.bravalin.tv.guide.usa.plugin.LanguagePicker;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import net.bravalin.tv.guide.usa.api.data.Language;
import net.bravalin.tv.guide.usa.data.LanguageData;

/**
 * Lists LanguageData.allLanguage by name in a dialog at the bottom of the screen and hands the
 * picked one to the listener. Built with mLanguagePicker.Builder.
 */
public class mLanguagePicker {

    private Context context;
    private OnLanguagePickerListener onLanguagePickerListener;
    private int style;

    private mLanguagePicker(Builder builder) {
        this.context = builder.context;
        this.onLanguagePickerListener = builder.onLanguagePickerListener;
        this.style = builder.style;
    }

    /**
     * The dialog belongs to the given activity and uses the style set on the builder (an
     * AppCompat dialog theme). Closing it without a pick tells the listener nothing.
     */
    public void showBottomSheet(Activity activity) {
        final List<Language> languages = LanguageData.allLanguage;
        String[] names = new String[languages.size()];
        for (int i = 0; i < languages.size(); i++) {
            names[i] = languages.get(i).getName();
        }

        AlertDialog dialog = new AlertDialog.Builder(activity != null ? activity : context, style)
                .setItems(names, (d, which) -> {
                    d.dismiss();
                    if (onLanguagePickerListener != null) {
                        onLanguagePickerListener.onSelectLanguage(languages.get(which));
                    }
                })
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static class Builder {
        private Context context;
        private OnLanguagePickerListener onLanguagePickerListener;
        private int style;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder listener(OnLanguagePickerListener onLanguagePickerListener) {
            this.onLanguagePickerListener = onLanguagePickerListener;
            return this;
        }

        public Builder style(int style) {
            this.style = style;
            return this;
        }

        public mLanguagePicker build() {
            return new mLanguagePicker(this);
        }
    }
}
