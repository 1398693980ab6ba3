/*
 * Downloads form question definitions from the task API and replaces the stored copy with them.
 * getFromNetwork requests the questions on the io scheduler and passes the reply to saveQuestions.
 * saveQuestions flattens every response's questions into FormQuestion rows, clears the table and
 * bulk inserts the new rows. Failures are only logged.
 */
package uk.co.lanlano.task.repository;

import android.content.Context;

import com.google.gson.Gson;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import uk.co.lanlano.task.dao.FormQuestionsDao;
import uk.co.lanlano.task.database.model.FormQuestion;
import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.network.task.model.FormQuestionsResponse;
import uk.co.lanlano.task.network.task.model.Question;

public class FormQuestionsRepo {
    private final Context context;
    private final FormQuestionsDao formQuestionsDao;
    private final TaskApi taskApi;
    private final Gson gson;

    public FormQuestionsRepo(Context context, FormQuestionsDao formQuestionsDao, TaskApi taskApi, Gson gson) {
        this.context = context;
        this.formQuestionsDao = formQuestionsDao;
        this.taskApi = taskApi;
        this.gson = gson;
    }

    public void getFromNetwork() {
        final int orgId = 21;
        // Every call requests the same fixed organisation id.
        taskApi.getQuestions(orgId)
                .subscribeOn(Schedulers.io())
                .subscribe(this::saveQuestions, Timber::e);
    }

    private void saveQuestions(List<FormQuestionsResponse> formQuestions) {
        // An empty reply returns before the delete, so the stored questions survive a response
        // with no forms.
        if (formQuestions.size() == 0) return;
        // Clearing before inserting leaves the table holding only the latest download.
        formQuestionsDao.deleteAll(true);

        List<FormQuestion> formQuestionList = new ArrayList<>();
        for (FormQuestionsResponse response : formQuestions) {
            // Each question carries its parent response's name and group, so two forms with two
            // and three questions give five rows.
            for (Question question : response.questions) {
                FormQuestion q = new FormQuestion(
                        question.id,
                        question.text,
                        question.sequence,
                        response.name,
                        response.group,
                        question.type,
                        question.inputType,
                        question.itemClass,
                        question.options,
                        question.optionValues,
                        question.key,
                        question.mandatory,
                        question.visible,
                        question.smets2,
                        question.validationMessage,
                        question.validationRegEx);
                formQuestionList.add(q);

            }
        }
        // All rows go in with one bulk call after the loops, not one insert per question.
        formQuestionsDao.bulkInsert(formQuestionList);
    }
}
