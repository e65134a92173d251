package app.sync12;

public final class RotationExpiredDeleteQuery extends v1.g0_2 {
public RotationExpiredDeleteQuery(v1.a0_2 database) {
super(database);
}
@Override
public final String d() {
// This is a strict less-than, so rows with animation_repeat equal to the argument survive.
return "DELETE FROM rotation WHERE animation_repeat < ?";
}
}
