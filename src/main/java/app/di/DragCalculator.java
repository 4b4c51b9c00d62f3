package app.di;

import ballistics.DragModel;

import drag.DragCoefficients;

/**
 * Air density and G-model drag retardation for the solvers (moved here from DatabaseRecord).
 */
public final class DragCalculator {

    /**
     * Air density from pressure, temperature (degrees Celsius) and relative humidity (percent).
     * The saturation vapour pressure comes from a polynomial fit over the temperature.
     */
    public static double airDensity(double pressure, double temperature, double humidity) {
        // With humidity 0 the first factor is exactly 1, so the result reduces to pressure /
        // ((273.15 + temperature) * 287.05). For example, temperature 15 and pressure 101325 give
        // 101325 / (288.15 * 287.05) ≈ 1.225. Raising humidity only enlarges the subtracted term,
        // so density falls as humidity rises. Humidity is a percentage: 100 gives the full term.
        return (1.0 - 6.1078 / Math.pow(((((((((-3.0994571e-20 * temperature + 1.1112018e-17) * temperature
                + -1.7892321e-15) * temperature + 2.1874425e-13) * temperature + -2.9883885e-11) * temperature
                + 4.3884187e-09) * temperature + -6.1117958e-07) * temperature + 7.8736169e-05) * temperature
                + -0.0090826951) * temperature + 0.99999683, 8.0) * 100.0 * (humidity / 100.0) * 0.378 / pressure)
                * (pressure / ((273.15 + temperature) * 287.05));
    }

    /**
     * Drag retardation: coefficient * velocity^exponent / ballistic coefficient, where coefficient
     * and exponent are picked piecewise by drag function and velocity.
     */
    public static double computeAbsorptionCoefficient(DragModel dragFunction, double ballisticCoefficient, double velocity) {
        // The static fields are zeroed first so that an unmatched ordinal (default branch) or a
        // velocity that matches no band leaves coefficient 0. The result is then 0, because
        // pow(velocity, 0) is 1 and that is multiplied by 0.
        DragCoefficients.coefficient = 0.0;
        DragCoefficients.exponent = 0.0;
        switch (dragFunction.ordinal()) {
            // This drag function uses a single coefficient and exponent at every velocity. At
            // velocity 1000 the numerator is 1000^2.12667 * 1.8298e-5 ≈ 43.9 before it is divided
            // by the ballistic coefficient.
            case 0:
                DragCoefficients.coefficient = 1.829820020420081e-05;
                DragCoefficients.exponent = 2.12667;
                break;
            case 1:
                // The bands are tested from the highest threshold down with a strict ">", so the
                // first match wins and a velocity exactly on a threshold falls into the band below
                // it. For example, 4230 in this case uses the 3680 band. Any new band has to keep
                // this descending order.
                if (velocity > 4230.0) {
                    DragCoefficients.coefficient = 0.0001477404177730177;
                    DragCoefficients.exponent = 1.9565;
                    break;
                }
                if (velocity > 3680.0) {
                    DragCoefficients.coefficient = 0.0001920339268755614;
                    DragCoefficients.exponent = 1.925;
                    break;
                }
                if (velocity > 3450.0) {
                    DragCoefficients.coefficient = 0.0002894751026819746;
                    DragCoefficients.exponent = 1.875;
                    break;
                }
                if (velocity > 3295.0) {
                    DragCoefficients.coefficient = 0.0004349905111115636;
                    DragCoefficients.exponent = 1.825;
                    break;
                }
                if (velocity > 3130.0) {
                    DragCoefficients.coefficient = 0.0006520421871892662;
                    DragCoefficients.exponent = 1.775;
                    break;
                }
                if (velocity > 2960.0) {
                    DragCoefficients.coefficient = 0.0009748073694078696;
                    DragCoefficients.exponent = 1.725;
                    break;
                }
                if (velocity > 2830.0) {
                    DragCoefficients.coefficient = 0.001453721560187286;
                    DragCoefficients.exponent = 1.675;
                    break;
                }
                if (velocity > 2680.0) {
                    DragCoefficients.coefficient = 0.002162887202930376;
                    DragCoefficients.exponent = 1.625;
                    break;
                }
                if (velocity > 2460.0) {
                    DragCoefficients.coefficient = 0.003209559783129881;
                    DragCoefficients.exponent = 1.575;
                    break;
                }
                if (velocity > 2225.0) {
                    DragCoefficients.coefficient = 0.003904368218691249;
                    DragCoefficients.exponent = 1.55;
                    break;
                }
                if (velocity > 2015.0) {
                    DragCoefficients.coefficient = 0.003222942271262336;
                    DragCoefficients.exponent = 1.575;
                    break;
                }
                if (velocity > 1890.0) {
                    DragCoefficients.coefficient = 0.002203329542297809;
                    DragCoefficients.exponent = 1.625;
                    break;
                }
                if (velocity > 1810.0) {
                    DragCoefficients.coefficient = 0.001511001028891904;
                    DragCoefficients.exponent = 1.675;
                    break;
                }
                if (velocity > 1730.0) {
                    DragCoefficients.coefficient = 0.0008609957592468259;
                    DragCoefficients.exponent = 1.75;
                    break;
                }
                if (velocity > 1595.0) {
                    DragCoefficients.coefficient = 0.0004086146797305117;
                    DragCoefficients.exponent = 1.85;
                    break;
                }
                if (velocity > 1520.0) {
                    DragCoefficients.coefficient = 0.0001954473210037398;
                    DragCoefficients.exponent = 1.95;
                    break;
                }
                if (velocity > 1420.0) {
                    DragCoefficients.coefficient = 5.431896266462351e-05;
                    DragCoefficients.exponent = 2.125;
                    break;
                }
                if (velocity > 1360.0) {
                    DragCoefficients.coefficient = 8.847742581674416e-06;
                    DragCoefficients.exponent = 2.375;
                    break;
                }
                if (velocity > 1315.0) {
                    DragCoefficients.coefficient = 1.456922328720298e-06;
                    DragCoefficients.exponent = 2.625;
                    break;
                }
                if (velocity > 1280.0) {
                    DragCoefficients.coefficient = 2.419485191895565e-07;
                    DragCoefficients.exponent = 2.875;
                    break;
                }
                if (velocity > 1220.0) {
                    DragCoefficients.coefficient = 1.657956321067612e-08;
                    DragCoefficients.exponent = 3.25;
                    break;
                }
                if (velocity > 1185.0) {
                    DragCoefficients.coefficient = 4.745469537157371e-10;
                    DragCoefficients.exponent = 3.75;
                    break;
                }
                if (velocity > 1150.0) {
                    DragCoefficients.coefficient = 1.379746590025088e-11;
                    DragCoefficients.exponent = 4.25;
                    break;
                }
                if (velocity > 1100.0) {
                    DragCoefficients.coefficient = 4.070157961147882e-13;
                    DragCoefficients.exponent = 4.75;
                    break;
                }
                if (velocity > 1060.0) {
                    DragCoefficients.coefficient = 2.938236954847331e-14;
                    DragCoefficients.exponent = 5.125;
                    break;
                }
                if (velocity > 1025.0) {
                    DragCoefficients.coefficient = 1.228597370774746e-14;
                    DragCoefficients.exponent = 5.25;
                    break;
                }
                if (velocity > 980.0) {
                    DragCoefficients.coefficient = 2.916938264100495e-14;
                    DragCoefficients.exponent = 5.125;
                    break;
                }
                if (velocity > 945.0) {
                    DragCoefficients.coefficient = 3.855099424807451e-13;
                    DragCoefficients.exponent = 4.75;
                    break;
                }
                if (velocity > 905.0) {
                    DragCoefficients.coefficient = 1.185097045689854e-11;
                    DragCoefficients.exponent = 4.25;
                    break;
                }
                if (velocity > 860.0) {
                    DragCoefficients.coefficient = 3.566129470974951e-10;
                    DragCoefficients.exponent = 3.75;
                    break;
                }
                if (velocity > 810.0) {
                    DragCoefficients.coefficient = 1.045513263966272e-08;
                    DragCoefficients.exponent = 3.25;
                    break;
                }
                if (velocity > 780.0) {
                    DragCoefficients.coefficient = 1.291159200846216e-07;
                    DragCoefficients.exponent = 2.875;
                    break;
                }
                if (velocity > 750.0) {
                    DragCoefficients.coefficient = 6.824429329105383e-07;
                    DragCoefficients.exponent = 2.625;
                    break;
                }
                if (velocity > 700.0) {
                    DragCoefficients.coefficient = 3.569169672385163e-06;
                    DragCoefficients.exponent = 2.375;
                    break;
                }
                if (velocity > 640.0) {
                    DragCoefficients.coefficient = 1.839015095899579e-05;
                    DragCoefficients.exponent = 2.125;
                    break;
                }
                if (velocity > 600.0) {
                    DragCoefficients.coefficient = 5.71117468873424e-05;
                    DragCoefficients.exponent = 1.95;
                    break;
                }
                if (velocity > 550.0) {
                    DragCoefficients.coefficient = 9.226557091973427e-05;
                    DragCoefficients.exponent = 1.875;
                    break;
                }
                if (velocity > 250.0) {
                    DragCoefficients.coefficient = 9.337991957131389e-05;
                    DragCoefficients.exponent = 1.875;
                    break;
                }
                if (velocity > 100.0) {
                    DragCoefficients.coefficient = 7.225247327590413e-05;
                    DragCoefficients.exponent = 1.925;
                    break;
                }
                if (velocity > 65.0) {
                    DragCoefficients.coefficient = 5.792684957074546e-05;
                    DragCoefficients.exponent = 1.975;
                    break;
                }
                // A velocity of zero or less, and NaN, fails every comparison, so the coefficients
                // stay at 0 and the retardation is 0.
                if (velocity > 0.0) {
                    DragCoefficients.coefficient = 5.206214107320588e-05;
                    DragCoefficients.exponent = 2.0;
                }
                break;
            case 2:
                if (velocity > 1674.0) {
                    DragCoefficients.coefficient = 0.0079470052136733;
                    DragCoefficients.exponent = 1.36999902851493;
                    break;
                }
                if (velocity > 1172.0) {
                    DragCoefficients.coefficient = 0.00100419763721974;
                    DragCoefficients.exponent = 1.65392237010294;
                    break;
                }
                if (velocity > 1060.0) {
                    DragCoefficients.coefficient = 7.15571228255369e-23;
                    DragCoefficients.exponent = 7.91913562392361;
                    break;
                }
                if (velocity > 949.0) {
                    DragCoefficients.coefficient = 1.39589807205091e-10;
                    DragCoefficients.exponent = 3.81439537623717;
                    break;
                }
                if (velocity > 670.0) {
                    DragCoefficients.coefficient = 0.000234364342818625;
                    DragCoefficients.exponent = 1.71869536324748;
                    break;
                }
                if (velocity > 335.0) {
                    DragCoefficients.coefficient = 0.000177962438921838;
                    DragCoefficients.exponent = 1.76877550388679;
                    break;
                }
                if (velocity > 0.0) {
                    DragCoefficients.coefficient = 5.18033561289704e-05;
                    DragCoefficients.exponent = 1.98160270524632;
                }
                break;
            case 3:
                if (velocity > 1730.0) {
                    DragCoefficients.coefficient = 0.00724854775171929;
                    DragCoefficients.exponent = 1.41538574492812;
                    break;
                }
                if (velocity > 1228.0) {
                    DragCoefficients.coefficient = 3.50563361516117e-05;
                    DragCoefficients.exponent = 2.13077307854948;
                    break;
                }
                if (velocity > 1116.0) {
                    DragCoefficients.coefficient = 1.84029481181151e-13;
                    DragCoefficients.exponent = 4.81927320350395;
                    break;
                }
                if (velocity > 1004.0) {
                    DragCoefficients.coefficient = 1.34713064017409e-22;
                    DragCoefficients.exponent = 7.8100555281422;
                    break;
                }
                if (velocity > 837.0) {
                    DragCoefficients.coefficient = 1.03965974081168e-07;
                    DragCoefficients.exponent = 2.84204791809926;
                    break;
                }
                if (velocity > 335.0) {
                    DragCoefficients.coefficient = 0.000109301593869823;
                    DragCoefficients.exponent = 1.81096361579504;
                    break;
                }
                if (velocity > 0.0) {
                    DragCoefficients.coefficient = 3.51963178524273e-05;
                    DragCoefficients.exponent = 2.00477856801111;
                }
                break;
            case 4:
                if (velocity > 3236.0) {
                    DragCoefficients.coefficient = 0.0455384883480781;
                    DragCoefficients.exponent = 1.15997674041274;
                    break;
                }
                if (velocity > 2065.0) {
                    DragCoefficients.coefficient = 0.0716726184965377;
                    DragCoefficients.exponent = 1.10704436538885;
                    break;
                }
                if (velocity > 1311.0) {
                    DragCoefficients.coefficient = 0.00166676386084348;
                    DragCoefficients.exponent = 1.60085100195952;
                    break;
                }
                if (velocity > 1144.0) {
                    DragCoefficients.coefficient = 1.01482730119215e-07;
                    DragCoefficients.exponent = 2.9569674731838;
                    break;
                }
                if (velocity > 1004.0) {
                    DragCoefficients.coefficient = 4.31542773103552e-18;
                    DragCoefficients.exponent = 6.34106317069757;
                    break;
                }
                if (velocity > 670.0) {
                    DragCoefficients.coefficient = 2.04835650496866e-05;
                    DragCoefficients.exponent = 2.11688446325998;
                    break;
                }
                if (velocity > 0.0) {
                    DragCoefficients.coefficient = 7.50912466084823e-05;
                    DragCoefficients.exponent = 1.92031057847052;
                }
                break;
            case 5:
                if (velocity > 4200.0) {
                    DragCoefficients.coefficient = 1.29081656775919e-09;
                    DragCoefficients.exponent = 3.24121295355962;
                    break;
                }
                if (velocity > 3000.0) {
                    DragCoefficients.coefficient = 0.0171422231434847;
                    DragCoefficients.exponent = 1.27907168025204;
                    break;
                }
                if (velocity > 1470.0) {
                    DragCoefficients.coefficient = 0.00233355948302505;
                    DragCoefficients.exponent = 1.52693913274526;
                    break;
                }
                if (velocity > 1260.0) {
                    DragCoefficients.coefficient = 0.000797592111627665;
                    DragCoefficients.exponent = 1.67688974440324;
                    break;
                }
                if (velocity > 1110.0) {
                    DragCoefficients.coefficient = 5.71086414289273e-12;
                    DragCoefficients.exponent = 4.3212826264889;
                    break;
                }
                if (velocity > 960.0) {
                    DragCoefficients.coefficient = 3.02865108244904e-17;
                    DragCoefficients.exponent = 5.99074203776707;
                    break;
                }
                if (velocity > 670.0) {
                    DragCoefficients.coefficient = 7.52285155782535e-06;
                    DragCoefficients.exponent = 2.1738019851075;
                    break;
                }
                if (velocity > 540.0) {
                    DragCoefficients.coefficient = 1.31766281225189e-05;
                    DragCoefficients.exponent = 2.08774690257991;
                    break;
                }
                if (velocity > 0.0) {
                    DragCoefficients.coefficient = 1.34504843776525e-05;
                    DragCoefficients.exponent = 2.08702306738884;
                }
                break;
            case 6:
                if (velocity > 3571.0) {
                    DragCoefficients.coefficient = 0.0112263766252305;
                    DragCoefficients.exponent = 1.33207346655961;
                    break;
                }
                if (velocity > 1841.0) {
                    DragCoefficients.coefficient = 0.0167252613732636;
                    DragCoefficients.exponent = 1.28662041261785;
                    break;
                }
                if (velocity > 1120.0) {
                    DragCoefficients.coefficient = 0.00220172456619625;
                    DragCoefficients.exponent = 1.55636358091189;
                    break;
                }
                if (velocity > 1088.0) {
                    DragCoefficients.coefficient = 2.0538037167098e-16;
                    DragCoefficients.exponent = 5.80410776994789;
                    break;
                }
                if (velocity > 976.0) {
                    DragCoefficients.coefficient = 5.92182174254121e-12;
                    DragCoefficients.exponent = 4.29275576134191;
                    break;
                }
                if (velocity > 0.0) {
                    DragCoefficients.coefficient = 4.3917343795117e-05;
                    DragCoefficients.exponent = 1.99978116283334;
                }
                break;
            default:
                break;
        }
        double coefficient = DragCoefficients.coefficient;
        // The result comes from the static fields just written in this call. A
        // ballisticCoefficient of 0 yields Infinity, or NaN when the coefficient is also 0.
        return Math.pow(velocity, DragCoefficients.exponent) * coefficient / ballisticCoefficient;
    }
}
