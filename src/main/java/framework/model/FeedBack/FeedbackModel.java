/*
 * Collects one feedback entry: the text, the sender's name, phone, birthday and email, and a list
 * of question and answer pairs. It has setters only, and nothing here reads the values back.
 */
package framework.model.FeedBack;

import java.util.List;

/**
 * 意见反馈
 */
public class FeedbackModel {
	private String Content;
	private String Name;
	private String Phone;
	private String Birthday;
	private String Email;
	private List<QuestionModel> Ques;

	public void setContent(String content) {
		Content = content;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public void setBirthday(String birthday) {
		Birthday = birthday;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public void setQues(List<QuestionModel> ques) {
		Ques = ques;
	}
}
