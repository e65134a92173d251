package app.sync12;

public final class TerminationClearQuery extends v1.g0_2 {
public TerminationClearQuery(v1.a0_2 database) {
super(database);
}
@Override
public final String d() {
// Removes every row, while the table itself stays.
return "DELETE FROM termination";
}
}
