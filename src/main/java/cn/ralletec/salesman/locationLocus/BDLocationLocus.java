package cn.ralletec.salesman.locationLocus;

/**
 * Holds no fields or methods; nothing in this package refers to it.
 */
public class BDLocationLocus {
}
