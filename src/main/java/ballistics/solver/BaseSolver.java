/*
 * Holds the state that trajectory solvers share, plus the setup and completion steps around a run.
 * calculate prepares a run: it sets the running flags and starts a DelayedAction thread. It builds
 * an AtmosphereModel whose coefficients and derived terms depend on the atmosphere flag and the
 * trajectory model, sets unitScale and coriolisFactor, and replaces table with an empty
 * TrajectoryTable sized from maxRange and rangeStep. A subclass calls it first, fills the table
 * rows, then calls finish. finish runs the clock worker, clears running and passes the rows to
 * every callback of every ObserverHub in listeners.
 */
package ballistics.solver;

import app.ballistics.ObserverHub;
import app.ballistics.TableCallback;
import app.tasks.DelayedAction;
import ballistics.Angles;
import ballistics.AtmosphereConditions;
import ballistics.BallisticsDefaults;
import ballistics.Projectile;
import ballistics.ProjectileType;
import ballistics.RetardSegment;
import ballistics.SegmentTrajectory;
import ballistics.TrajectoryModel;
import sync.Worker;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class BaseSolver {

    public Worker clock;
    /**
     * Subclass loops check this after each row and stop early once it is false; calculate sets it
     * to true.
     */
    public boolean keepGoing;
    public boolean ready;
    /**
     * True from calculate until finish has run.
     */
    public boolean running;
    /**
     * Holds ObserverHub objects; notifyObservers casts each element to that type.
     */
    public ArrayList listeners;
    public AtmosphereModel atmosphere;
    public Object lock;
    public AtmosphereConditions shot;
    public BallisticsDefaults weather;
    public Projectile projectile;
    public TrajectoryTable table;
    /**
     * Used as drop * (1 - coriolisFactor) for the Eotvos value.
     */
    public double coriolisFactor;
    /**
     * Set by calculate to 3.0, or to about 3.2808 when projectile.metric is true; the Pejsa loop
     * turns each range step into unitScale * step / 3.0.
     */
    public double unitScale;

    /**
     * Reduces to 7.292E-5 * sin(latitude) * distance * time, so distance 300, time 0.5 and
     * latitude 30 give about 0.00547. time must be non-zero, and distance 0 gives 0 / 0, which is
     * NaN.
     */
    public final double computeCoriolis(double distance, double time) {
        double m = Math.pow(distance, 2.0);
        m *= 7.292E-5;
        double coriolisAcceleration = Math.sin(Angles.toRadians(this.projectile.latitude));
        coriolisAcceleration = m * coriolisAcceleration;
        double averageVelocity = distance / time;
        return coriolisAcceleration / averageVelocity;
    }

    /**
     * Computes 0.5 * v^2 * weight / 7000 / 32.1739; weight 7000 and velocity 1000 give about
     * 15540.
     */
    public double computeEnergy(double velocity) {
        double gravityEffect = this.projectile.weight / 7000.0;
        gravityEffect /= 32.1739;
        gravityEffect *= 0.5;
        return Math.pow(velocity, 2.0) * gravityEffect;
    }

    /**
     * Exact inverse of computeEnergy above, used when the model is not 0.
     */
    public double computeVelocity(double energy, double weight) {
        energy *= 2.0;
        weight /= 7000.0;
        weight /= 32.1739;
        return Math.sqrt(energy / weight);
    }

    public void calculate() {
        this.keepGoing = true;
        this.running = true;
        this.clock.enabled = false;
        // The DelayedAction runs on its own thread, alongside the rest of calculate and the
        // subclass's row loop.
        DelayedAction progressTask = new DelayedAction(11, this);
        Thread progressThread = new Thread(progressTask);
        progressThread.start();
        Iterator hubIterator = this.listeners.iterator();

        while(hubIterator.hasNext()) {
            ObserverHub hub = (ObserverHub)hubIterator.next();
            Iterator callbackIterator = hub.listeners.iterator();

            while(callbackIterator.hasNext()) {
                TableCallback callback = (TableCallback)callbackIterator.next();
            }
        }

        // rangeStep must be non-zero, or this integer division throws ArithmeticException.
        int rowCount = this.shot.maxRange / this.shot.rangeStep + 1;
        // rowCount truncates: maxRange 1000 and rangeStep 300 give 1000 / 300 + 1 = 4 rows. The
        // model built next gets one of two coefficient sets.
        AtmosphereModel atmosphereModel = new AtmosphereModel();
        atmosphereModel.type = AtmosphereType.values()[0];
        atmosphereModel.projectile = this.projectile;
        atmosphereModel.conditions = this.shot;
        // icaoAtmosphere picks both the coefficient set and the type whose standard entry is read
        // when scale is computed below.
        if (this.projectile.icaoAtmosphere) {
            atmosphereModel.type = AtmosphereType.ICAO;
            atmosphereModel.coefficientA = -2.926E-5;
            atmosphereModel.coefficientB = -1.0E-10;
            atmosphereModel.coefficientC = -6.858E-6;
            atmosphereModel.coefficientD = -2.776E-11;
            atmosphereModel.coefficientE = -2.08551E-4;
            atmosphereModel.coefficientF = 49.0223;
        } else {
            atmosphereModel.type = AtmosphereType.ASM;
            atmosphereModel.coefficientA = -3.158E-5;
            atmosphereModel.coefficientB = 0.0;
            atmosphereModel.coefficientC = -6.015E-6;
            atmosphereModel.coefficientD = 0.0;
            atmosphereModel.coefficientE = -2.048757E-4;
            atmosphereModel.coefficientF = 49.19;
        }

        // Siacci and Pejsa set scaleFactor to ballisticCoefficient / computeBase(), while
        // PointMass derives sizeTerm instead. Any other trajectoryModel leaves both fields as the
        // new model has them.
        if (TrajectoryModel.Siacci == this.projectile.trajectoryModel) {
            double base = atmosphereModel.computeBase();
            atmosphereModel.scaleFactor = atmosphereModel.projectile.ballisticCoefficient / base;
        } else {
            double base;
            if (TrajectoryModel.Pejsa == this.projectile.trajectoryModel) {
                base = atmosphereModel.computeBase();
                atmosphereModel.scaleFactor = atmosphereModel.projectile.ballisticCoefficient / base;
                SegmentTrajectory trajectory;
                // A User projectile keeps its own segments and only re-initializes them with the
                // new scaleFactor; every other type gets a built-in segment list.
                if (ProjectileType.User == this.projectile.projectileType) {
                    ArrayList userSegments = this.projectile.trajectory.segments;
                    trajectory = new SegmentTrajectory();
                    trajectory.initialize(ProjectileType.User, userSegments, this.projectile, atmosphereModel.scaleFactor);
                    this.projectile.trajectory = trajectory;
                } else {
                    trajectory = new SegmentTrajectory();
                    ArrayList segments = new ArrayList();
                    // A null projectileType makes this switch throw NullPointerException; a type
                    // with no case gets an empty segment list.
                    switch(this.projectile.projectileType) {
                    case Default:
                        segments.add(new RetardSegment(0.5, 166.0, 1400.0, 4000.0));
                        segments.add(new RetardSegment(0.0, 6211.0, 1200.0, 1400.0));
                        segments.add(new RetardSegment(-3.0, 1.0732999540736E13, 900.0, 1200.0));
                        segments.add(new RetardSegment(0.0, 14723.0, 0.0, 900.0));
                        break;
                    case Airgun:
                        segments.add(new RetardSegment(0.0, 23800.0, 0.0, 1200.0));
                        break;
                    case M2:
                        segments.add(new RetardSegment(0.5, 166.0, 1350.0, 4000.0));
                        segments.add(new RetardSegment(0.0, 6100.0, 1175.0, 1350.0));
                        segments.add(new RetardSegment(-4.0, 1.1630000490938368E16, 1000.0, 1175.0));
                        segments.add(new RetardSegment(0.0, 11627.0, 0.0, 1000.0));
                        break;
                    case User:
                        throw new UnsupportedOperationException("User supplied zone type should be accompanied with zones");
                    default:
                        break;
                    }

                    trajectory.initialize(this.projectile.projectileType, segments, this.projectile, atmosphereModel.scaleFactor);
                    this.projectile.trajectory = trajectory;
                }
            } else if (TrajectoryModel.PointMass == this.projectile.trajectoryModel) {
                // sizeTerm is zeroed before computeBase runs and is only set afterwards, from that
                // base.
                atmosphereModel.sizeTerm = 0.0;
                base = atmosphereModel.computeBase();
                atmosphereModel.sizeTerm = atmosphereModel.coefficientE * base / this.projectile.ballisticCoefficient;
            }
        }

        this.atmosphere = atmosphereModel;
        this.projectile.conditions = this.shot;
        this.unitScale = 1.0;
        if (this.projectile.metric) {
            this.unitScale *= 3.2808398950131235;
        } else {
            this.unitScale *= 3.0;
        }

        // scale = stability * (T + 459.67) / (Tstd + 459.67) * Pstd / P, using the standard entry
        // for the chosen type. When the shot's temperature and pressure equal the standard ones,
        // scale equals getStability(). shot.pressure must be non-zero.
        double range = this.projectile.getStability();
        double temperatureFactor = (this.shot.temperature + 459.6700134277344) * range;
        AtmosphereParams standard = AtmosphereModel.atmospheres[this.atmosphere.type.code];
        double scale = temperatureFactor / (standard.temperature + 459.6700134277344) * standard.pressure / this.shot.pressure;
        // coriolisFactor is only refreshed when calculateCoriolis is set. Callers read it only in that
        // case.
        if (this.projectile.calculateCoriolis) {
            // 1.4584E-4 is twice the 7.292E-5 used in computeCoriolis. At azimuth 0 or 180 the
            // sine is 0, so coriolisFactor is 1 and the Eotvos value drop * (1 - coriolisFactor)
            // is 0.
            double factor = this.projectile.velocity * 1.4584E-4 / 32.1739;
            double horizontal = Math.cos(Angles.toRadians(this.projectile.latitude)) * factor;
            this.coriolisFactor = 1.0 - Math.sin(Angles.toRadians(this.projectile.azimuth)) * horizontal;
        }

        // Each run gets a new table, so rows from an earlier run are not reused; every row has
        // MAX_INDEX.index columns, and ready stays false until setRow runs.
        TrajectoryTable trajectoryTable = new TrajectoryTable();
        trajectoryTable.values = new ArrayList();
        trajectoryTable.ready = false;
        trajectoryTable.table = new double[rowCount][DataColumn.MAX_INDEX.index];
        trajectoryTable.threshold = 0.0;
        trajectoryTable.values.clear();
        trajectoryTable.ready = false;
        trajectoryTable.scale = scale;
        this.table = trajectoryTable;

    }

    public final void finish() {
        try {
            // Anything execute throws is dropped; in either case the finally block clears running
            // and notifies observers.
            this.clock.execute();
        } catch (Exception e) {
            return;
        } finally {
            this.running = false;
            this.notifyObservers();
        }

    }

    public final void notifyObservers() {
        // Nested walk over every hub in listeners, then over every callback registered on that
        // hub.
        Iterator hubIterator = this.listeners.iterator();

        while(hubIterator.hasNext()) {
            ObserverHub hub = (ObserverHub)hubIterator.next();
            // A copy, so that a callback may remove itself from the hub while it is told.
            Iterator callbackIterator = new ArrayList(hub.listeners).iterator();

            while(callbackIterator.hasNext()) {
                TableCallback callback = (TableCallback)callbackIterator.next();
                // Each callback gets the rows of the table on hub.solver, not necessarily
                // this.table.
                double[][] rows = hub.solver.table.table;
                callback.onTableLoaded(rows);
            }
        }

    }
}
