/* Stand-in for Banner 1.4's page transformers: the plain page switch. */
package com.youth.banner;

public class Transformer {
    public static final int Default = 0;
}
