/*
 * Gson model for an image-identification quiz round. It holds a full image URI, a blurred variant
 * of that image, a list of questions and the index of the correct answer. createSamples builds a
 * one-element list from bundled drawables. The two ForDpi getters read the screen density from the
 * App singleton and replace a "{dpi}" placeholder in the stored URI with a density bucket name.
 * Because of that, img or imgBlur must be set before the matching getter is called, or the replace
 * call throws a NullPointerException.
 */
package com.telnovo.full.models.adunits;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telnovo.full.App;
import com.telnovo.full.R;

import java.util.ArrayList;
import java.util.List;

public class IdentifyGameData {

    @SerializedName("imgBlur")
    @Expose
    private String imgBlur;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("data")
    @Expose
    private List<QuizQuestion> data;
    /**
     * Index into a question's answers list. The sample stores 0, which points at "Pygmy marmoset",
     * the first entry added.
     */
    @SerializedName("correct")
    @Expose
    private int correct;

    public static List<IdentifyGameData> createSamples() {
        IdentifyGameData sampleData = new IdentifyGameData();
        // These resource URIs are built from a drawable id and contain no "{dpi}" token, so the
        // ForDpi getters return them unchanged.
        sampleData.setImg("android.resource://com.telnovo.full/" + R.drawable.pm);
        sampleData.setImgBlur("android.resource://com.telnovo.full/" + R.drawable.pm_blur);
        List<QuizQuestion> list = new ArrayList<>();
        QuizQuestion question = new QuizQuestion();
        question.setLang("en");
        List<String> answers = new ArrayList<>();
        answers.add("Pygmy marmoset");
        answers.add("Lesula");
        answers.add("Capuchin");
        answers.add("Golden Lion Tamarins");
        question.setAnswers(answers);
        question.setQuestion("What is the smallest species of monkey in the world?");
        question.setAnswer("On average, pygmy marmoset reaches between 12 and 15 cm in length and weight between 100 and 120 grams");
        sampleData.setCorrect(0);
        list.add(question);
        sampleData.setData(list);
        List<IdentifyGameData> dataList = new ArrayList<>();
        dataList.add(sampleData);
        return dataList;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgBlur(String imgBlur) {
        this.imgBlur = imgBlur;
    }

    /**
     * Maps density to a bucket: up to 1.5 gives hdpi (lower densities included), above 1.5 up to 2
     * gives xhdpi, above 2 up to 3 gives xxhdpi, and above 3 gives xxxhdpi. For example, a density
     * of 2.625 yields "xxhdpi". The final else is reached only when density is NaN.
     */
    public String getImgForDpi() {
        float density = App.getInstance().getResources().getDisplayMetrics().density;
        if (density <= 1.5) {
            return img.replace("{dpi}", "hdpi");

        } else if (density > 1.5 && density <= 2) {
            return img.replace("{dpi}", "xhdpi");

        } else if (density > 2 && density <= 3) {
            return img.replace("{dpi}", "xxhdpi");

        } else if (density > 3)
            return img.replace("{dpi}", "xxxhdpi");
        else
            return img.replace("{dpi}", "xxhdpi");
    }

    /**
     * Uses the same density bucketing as getImgForDpi but applies it to imgBlur, so the thresholds
     * in both methods have to change together.
     */
    public String getImgBlurForDpi() {
        float density = App.getInstance().getResources().getDisplayMetrics().density;
        if (density <= 1.5) {
            return imgBlur.replace("{dpi}", "hdpi");

        } else if (density > 1.5 && density <= 2) {
            return imgBlur.replace("{dpi}", "xhdpi");

        } else if (density > 2 && density <= 3) {
            return imgBlur.replace("{dpi}", "xxhdpi");

        } else if (density > 3)
            return imgBlur.replace("{dpi}", "xxxhdpi");
        else
            return imgBlur.replace("{dpi}", "xxhdpi");
    }

    @Override
    public String toString() {
        return "IdentifyGameData{" +
                "imgBlur='" + imgBlur + '\'' +
                ", img='" + img + '\'' +
                ", data=" + data +
                ", correct=" + correct +
                '}';
    }

    public void setData(List<QuizQuestion> data) {
        this.data = data;
    }

    public List<QuizQuestion> getData() {
        return data;
    }

    public int getCorrect() {
        return correct;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }
}
