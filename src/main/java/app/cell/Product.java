package app.cell;

/**
 * An in-app product the player asks the platform to buy (PlatformBridge.purchase).
 */
public class Product {
}
