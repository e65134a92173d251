package app.sync12;

public final class LoadAdditionDeleteQuery extends v1.g0_2 {
public LoadAdditionDeleteQuery(v1.a0_2 database) {
super(database);
}
@Override
public final String d() {
// Deletes only rows whose addition equals the argument, and none if it is absent.
return "DELETE FROM load WHERE addition = ?";
}
}
