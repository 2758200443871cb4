/*
 * One question and its answer; the class offers setters only.
 */
package framework.model.FeedBack;

/**
 * 问题与回答
 */
public class QuestionModel {
	private String Question;
	private String Answer;

	public void setQuestion(String question) {
		Question = question;
	}

	public void setAnswer(String answer) {
		Answer = answer;
	}
}
