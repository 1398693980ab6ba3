/*
 * Tests the mandatory and pattern rules of FormAnswerValidator.validate on FormAnswer objects
 * built in memory, under Robolectric. The validator is built with a null argument, and these plain
 * checks run without it. Each case reads the valid flag from the blocking result.
 */
package uk.co.lanlano.task.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.database.model.FormQuestion;

@RunWith(RobolectricTestRunner.class)
public class FormAnswerValidatorTest {

    private final FormAnswerValidator validator = new FormAnswerValidator(null);

    /**
     * Each case sets only type, mandatory, visible, pattern and value; every other FormAnswer
     * field keeps its default.
     */
    private static FormAnswer answer(int type, boolean mandatory, boolean visible, String regex, String value) {
        FormAnswer a = new FormAnswer();
        a.type = type;
        a.mandatory = mandatory;
        a.visible = visible;
        a.validationRegEx = regex;
        a.answer = value;
        return a;
    }

    private boolean valid(FormAnswer a) {
        return validator.validate(a).blockingGet().valid;
    }

    /** A shown mandatory question needs a non-blank answer; a hidden or optional one may stay empty. */
    @Test
    public void mandatoryAnswers() {
        assertFalse(valid(answer(FormQuestion.TYPE_INPUT, true, true, "", null)));
        // Three spaces count as blank, so the answer is trimmed before the mandatory check.
        assertFalse(valid(answer(FormQuestion.TYPE_INPUT, true, true, "", "   ")));
        assertTrue(valid(answer(FormQuestion.TYPE_INPUT, true, true, "", "Jane")));
        assertTrue(valid(answer(FormQuestion.TYPE_INPUT, true, false, "", null)));
        // An empty regex string here means no pattern, so only the mandatory rule applies.
        assertTrue(valid(answer(FormQuestion.TYPE_INPUT, false, true, "", "")));
    }

    /** The whole trimmed answer must match; an empty optional answer or a broken pattern is not held against it. */
    @Test
    public void regexAnswers() {
        String number = "^[0-9]+(\\.[0-9]+)?$";
        assertFalse(valid(answer(FormQuestion.TYPE_INPUT, true, true, number, "12a")));
        // Both 12 and 34 match [0-9]+ on their own, but the space between them stops a
        // whole-string match.
        assertFalse(valid(answer(FormQuestion.TYPE_INPUT, true, true, "[0-9]+", "12 34")));
        // Once trimmed, " 12.5 " becomes 12.5, which fits the optional fraction group.
        assertTrue(valid(answer(FormQuestion.TYPE_INPUT, true, true, number, " 12.5 ")));
        assertTrue(valid(answer(FormQuestion.TYPE_INPUT, false, true, number, "")));
        // A hidden mandatory answer is not checked against the pattern either, so 12a passes.
        assertTrue(valid(answer(FormQuestion.TYPE_INPUT, true, false, number, "12a")));
        // ([0-9 leaves both a group and a character class unclosed, so it cannot compile, and the
        // answer passes.
        assertTrue(valid(answer(FormQuestion.TYPE_INPUT, true, true, "([0-9", "12a")));
    }
}
