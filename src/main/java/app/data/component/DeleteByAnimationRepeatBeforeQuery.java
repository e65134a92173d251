/*
 * Deletes `component` rows whose `animation_repeat` is strictly less than the bound value: binding
 * 5 removes a row holding 4 and keeps one holding 5.
 */
package app.data.component;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByAnimationRepeatBeforeQuery extends SharedSQLiteStatement {
    public DeleteByAnimationRepeatBeforeQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM component WHERE animation_repeat < ?";
    }

}
