// Stand-in for the analytics SDK's marker annotation (com.torbedor.analytics); no registry serves it.
package com.torbedor.analytics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface SensorsDataInstrumented {
}
