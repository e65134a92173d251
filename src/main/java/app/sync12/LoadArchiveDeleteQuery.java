package app.sync12;

public final class LoadArchiveDeleteQuery extends v1.g0_2 {
public LoadArchiveDeleteQuery(v1.a0_2 database) {
super(database);
}
@Override
public final String d() {
// Binding NULL removes nothing, because archive = NULL never matches.
return "DELETE FROM load WHERE archive = ?";
}
}
