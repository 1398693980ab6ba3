package uk.co.lanlano.task.util;

import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import io.reactivex.Single;

import timber.log.Timber;

import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.database.model.FormQuestion;
import uk.co.lanlano.task.database.model.Stock;
import uk.co.lanlano.task.repository.StockRepo;

/**
 * Checks form answers. A hidden question is never invalid, since it cannot be answered. An empty
 * answer fails only the mandatory rule, so an optional question may be left blank whatever its
 * regex. A stock part answer (type 9) must also be a serial on the van: not quarantined, of one
 * of the allowed contracts and of the question's item class.
 */
public class FormAnswerValidator {

    private final StockRepo stockRepo;

    public FormAnswerValidator(StockRepo stockRepo) {
        this.stockRepo = stockRepo;
    }

    /**
     * Sets answer.valid from the mandatory and regex rules and emits the answer.
     */
    public Single<FormAnswer> validate(FormAnswer answer) {
        return Single.fromCallable(() -> {
            answer.valid = validateAll(answer);
            return answer;
        });
    }

    /**
     * Like validate, and for a non-empty stock part answer (type 9) also looks the serial up in
     * the van stock; valid then also needs a matching unit that is not quarantined, whose contract
     * is in contracts (null or empty allows any) and whose item class matches the question's (0
     * allows any). Other question types get the plain rules.
     */
    public Single<FormAnswer> validateStock(FormAnswer answer, int[] contracts) {
        if (answer.type != FormQuestion.TYPE_BARCODE_SCAN_STOCK || !answer.visible
                || isEmpty(answer.answer) || !validateAll(answer)) {
            return validate(answer);
        }

        return stockRepo.getBySerial(answer.answer)
                .map(stocks -> {
                    answer.valid = isUsable(stocks, answer, contracts);
                    return answer;
                });
    }

    /**
     * Both the mandatory and the regex rule.
     */
    public boolean validateAll(FormAnswer answer) {
        return validateMandatory(answer) && validateRegEx(answer);
    }

    /**
     * False only for a visible mandatory question whose answer is empty or blank.
     */
    public boolean validateMandatory(FormAnswer answer) {
        return !answer.visible || !answer.mandatory || !isEmpty(answer.answer);
    }

    /**
     * True when there is no regex, the question is hidden, the answer is empty, or the whole
     * answer matches the regex. A regex that does not compile is logged and not applied.
     */
    public boolean validateRegEx(FormAnswer answer) {
        if (!answer.visible || isEmpty(answer.validationRegEx) || isEmpty(answer.answer)) {
            return true;
        }
        try {
            return Pattern.compile(answer.validationRegEx).matcher(answer.answer.trim()).matches();
        } catch (PatternSyntaxException e) {
            Timber.e(e);
            return true;
        }
    }

    private static boolean isUsable(List<Stock> stocks, FormAnswer answer, int[] contracts) {
        for (Stock stock : stocks) {
            if (stock.getStatus() != Stock.STATUS_QUARANTINED
                    && belongsToContract(stock.getContract(), contracts)
                    && (answer.itemClass == 0 || stock.getItemClass() == answer.itemClass)) {
                return true;
            }
        }
        return false;
    }

    private static boolean belongsToContract(int contract, int[] contracts) {
        if (contracts == null || contracts.length == 0) {
            return true;
        }
        for (int contractId : contracts) {
            if (contract == contractId) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
