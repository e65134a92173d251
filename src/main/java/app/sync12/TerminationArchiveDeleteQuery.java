package app.sync12;

public final class TerminationArchiveDeleteQuery extends v1.g0_2 {
public TerminationArchiveDeleteQuery(v1.a0_2 database) {
super(database);
}
@Override
public final String d() {
// A NULL argument deletes nothing, since archive = NULL is never true.
return "DELETE FROM termination WHERE archive = ?";
}
}
