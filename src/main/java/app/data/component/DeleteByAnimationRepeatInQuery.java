/*
 * Deletes `component` rows whose `animation_repeat` equals the single bound value; with one
 * placeholder the IN list holds exactly one element.
 */
package app.data.component;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByAnimationRepeatInQuery extends SharedSQLiteStatement {
    public DeleteByAnimationRepeatInQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM component WHERE animation_repeat IN (?)";
    }

}
