package com.priralio.usimsvcm;

/**
 * Has no members. The permission names are in Manifest$permission.
 */
public final class Manifest {
}
