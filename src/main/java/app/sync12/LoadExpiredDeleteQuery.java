package app.sync12;

public final class LoadExpiredDeleteQuery extends v1.g0_2 {
public LoadExpiredDeleteQuery(v1.a0_2 database) {
super(database);
}
@Override
public final String d() {
// This is a strict less-than, so rows whose animation_repeat equals the argument are kept.
return "DELETE FROM load WHERE animation_repeat < ?";
}
}
