/*
 * One quiz question: its text, the candidate answers, a free-text answer string and a language
 * code. The fields are package-private, so code in this package can read them without the
 * accessors.
 */
package com.telnovo.full.models.adunits;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizQuestion {
    @SerializedName("question")
    @Expose
    String question;
    @SerializedName("answers")
    @Expose
    List<String> answers;
    /**
     * Holds free text; the sample stores a descriptive sentence here. The index of the right
     * option is kept in IdentifyGameData's correct field instead.
     */
    @SerializedName("answer")
    @Expose
    String answer;
    @SerializedName("lang")
    @Expose
    String lang;

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public String getLang() {
        return lang;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
