package app.sync12;

public final class RotationInDeleteQuery extends v1.g0_2 {
public RotationInDeleteQuery(v1.a0_2 database) {
super(database);
}
@Override
public final String d() {
// There is one placeholder, so IN matches a single value, not a list.
return "DELETE FROM rotation WHERE animation_repeat IN (?)";
}
}
