/*
 * Stores log calls made at the custom priority EVENT as timestamped AppEvent rows through
 * AppEventsDao, ignoring every other priority.
 */
package uk.co.lanlano.task.log;

import timber.log.Timber;

import uk.co.lanlano.task.dao.AppEventsDao;
import uk.co.lanlano.task.database.model.AppEvent;
import uk.co.lanlano.task.util.DateUtil;

public class EventsTree extends Timber.Tree {

    /**
     * Sits above Android's log levels, which end at ASSERT = 7, so only calls logging at 10 reach
     * the database.
     */
    public static final int EVENT = 10;

    private final AppEventsDao appEventsDao;

    public EventsTree(AppEventsDao appEventsDao) {
        this.appEventsDao = appEventsDao;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {

        if (priority != EVENT) return;

        String dateNow = DateUtil.getDateNow("yyyy-MM-dd HH:mm:ss");
        AppEvent event = new AppEvent(message, tag, dateNow);

        appEventsDao.insert(event);

    }

}
