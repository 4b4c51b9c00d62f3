// Not a stand-in: compat.ColorCompat is the name the first commit gives androidx ContextCompat
// (its static getColor). This thin class keeps that name over the real class.
package compat;

import androidx.core.content.ContextCompat;

public class ColorCompat extends ContextCompat {
}
