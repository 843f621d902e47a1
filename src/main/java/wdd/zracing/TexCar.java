package wdd.zracing;

/**
 * The player's car and the police car.
 */
public class TexCar extends TexObj {
}
