-- The bundled database (schema and starting rows). resources.sh turns this file into
-- src/main/assets/databases/Ballistics.db with sqlite3 before aapt packs the assets.
-- Ids are lowercase UUID text; booleans are 0/1; dates are 'yyyy-MM-dd HH:mm:ss.sss' text.
PRAGMA user_version = 1;

-- Columns in the order of TrajectoryConfiguration.COLUMN_NAMES (profiles are copied by position).
CREATE TABLE TrajectoryConfigurations (Id TEXT PRIMARY KEY NOT NULL, ProjectileName TEXT, ProjectileCalibre REAL,
  ProjectileDiameter REAL, ProjectileLength REAL, ProjectileBC REAL, ZeroRange REAL, ZeroAngle REAL, ZeroLock INTEGER,
  IsMetric INTEGER, CalculateCoriolis INTEGER, CalculateSpinDrift INTEGER, Latitude REAL, Azimuth REAL,
  MuzzleVelocity REAL, ScopeHeight REAL, ProjectileCalibreDesignate TEXT, ProjectileWeight REAL, Altitude REAL,
  Cant REAL, CorrectForAltitude INTEGER, Humidity REAL, LineOfSight REAL, PlotInterval INTEGER, PlotTerminate INTEGER,
  Pressure REAL, Temperature REAL, WindAngle REAL, WindSpeed REAL, CriticalZone REAL, UseDefaultAtmosphere INTEGER,
  ReferenceAtmosphereId INTEGER, BarometricLocusId INTEGER, ReticleManufacturerId TEXT NOT NULL, PejsaZonesTypeId INTEGER,
  Name TEXT, BarrelId TEXT, CalculationMethodId INTEGER, ZeroTemperature REAL, ZeroPressure REAL, ZeroHumidity REAL,
  ZeroAltitude REAL, ZeroReferenceAtmosphereId INTEGER, ZeroBarometricLocusId INTEGER, DragModelId INTEGER,
  BarrelTwistRate REAL, AirgunMode INTEGER, ReticleId TEXT NOT NULL, BarrelTwistDirection INTEGER, DateAdded TEXT,
  DateModified TEXT, ScopeMagnification REAL, MilSpec INTEGER, MinMag REAL, MaxMag REAL, DefMag REAL,
  IsFirstFocalPlane INTEGER);
CREATE TABLE CurrentProfiles (Id TEXT, TrajectoryConfiguration_Id TEXT);
CREATE TABLE Turrets (TrajectoryConfigurationId TEXT NOT NULL, Type INTEGER NOT NULL, DisplayUnits INTEGER, Offset REAL,
  UnitsPerClick REAL, ClickUnits INTEGER, OffsetUnits INTEGER, MilSpec INTEGER, Auto INTEGER,
  PRIMARY KEY (TrajectoryConfigurationId, Type));
CREATE TABLE DragModels (Id INTEGER PRIMARY KEY NOT NULL, Name TEXT NOT NULL, Description TEXT, DateAdded TEXT,
  DateModified TEXT);
CREATE TABLE DragModelTables (DragModelId INTEGER NOT NULL, Mach REAL NOT NULL, Coeff REAL NOT NULL,
  PRIMARY KEY (DragModelId, Mach));
-- Reticles holds both reticles and aim points (IsAimPoint = 1); IsStadiametric = 1 marks a reticle that must be bought.
CREATE TABLE Reticles (Id TEXT PRIMARY KEY NOT NULL, Name TEXT, Description TEXT, Configuration TEXT, Units INTEGER,
  MilSpec INTEGER, MinMag REAL, MaxMag REAL, DefMag REAL, IsFirstFocalPlane INTEGER, IsStadiametric INTEGER,
  IsAimPoint INTEGER);
-- A reticle library; Tag is its product key.
CREATE TABLE UserManufacturers (Id TEXT PRIMARY KEY NOT NULL, ShortName TEXT, LongName TEXT, Tag TEXT);
CREATE TABLE ReticleManufacturers (Id TEXT PRIMARY KEY NOT NULL, ReticleId TEXT NOT NULL, BrandName TEXT,
  UserManufacturerId TEXT NOT NULL);
CREATE TABLE Manufacturers (ShortName TEXT PRIMARY KEY NOT NULL, LongName TEXT);
-- Type: A airgun, C centrefire, B rimfire.
CREATE TABLE Calibres (Designation TEXT PRIMARY KEY NOT NULL, Diameter REAL, Description TEXT, Type TEXT);
CREATE TABLE Projectiles (Id TEXT PRIMARY KEY NOT NULL, CatNo TEXT, Description TEXT, CalibreDesignation TEXT,
  Weight REAL, Brand TEXT, Style TEXT, Length REAL, MuzzleVelocity REAL, ManufacturerShortName TEXT);
CREATE TABLE BallisticCoefficients (ProjectileId TEXT NOT NULL, DragModelId INTEGER NOT NULL, BC REAL,
  PRIMARY KEY (ProjectileId, DragModelId));

-- The current profile: .308 Win, 175 gr, G1, Siacci, Mil-Dot reticle with the mil aim point.
INSERT INTO TrajectoryConfigurations VALUES ('175216d7-4d56-4d1e-8020-15fd22c8ae90', '175 gr HPBT MatchKing', 0.308,
  0.308, 1.24, 0.505, 100, 0, 0, 0, 0, 1, 45, 0, 2600, 1.5, '.308 Win', 175, 0, 0, 0, 50, 0, 1, 1000, 29.92, 59, 90, 10,
  5, 1, 0, 0, '5ea8bc72-3898-4c27-abed-6dbd3c54a631', 0, 'Default', NULL, 1, 59, 29.92, 50, 0, 0, 0, 0, 10, 0,
  '048f0884-66d3-4c04-9955-9d7890ab8f7e', 0, '2024-01-01 00:00:00.000', '2024-01-01 00:00:00.000', 10, 0, 4, 16, 10, 0);
INSERT INTO CurrentProfiles VALUES ('175216d7-4d56-4d1e-8020-15fd22c8ae90', '175216d7-4d56-4d1e-8020-15fd22c8ae90');
-- Elevation (Type 0) and windage (Type 1): 0.1 mil clicks.
INSERT INTO Turrets VALUES ('175216d7-4d56-4d1e-8020-15fd22c8ae90', 0, 1, 0, 0.1, 1, 1, 0, 0),
  ('175216d7-4d56-4d1e-8020-15fd22c8ae90', 1, 1, 0, 0.1, 1, 1, 0, 0);

-- DragModels Ids run 0..n-1 in the order of the drag function list (G1 first); the profile's DragModelId indexes it.
-- Tables are the standard Cd by Mach; SSA follows from the app's own SSA drag law
-- (retardation 1.82982e-5 v^2.12667 ft/s^2 = 2.08551e-4 Cd v^2, Mach 1 = 1116.45 ft/s).
INSERT INTO DragModels VALUES (0, 'G1', 'Flat base, 2 calibre ogive (Ingalls)', '2024-01-01 00:00:00.000', '2024-01-01 00:00:00.000');
INSERT INTO DragModels VALUES (1, 'G2', 'Aberdeen J projectile', '2024-01-01 00:00:00.000', '2024-01-01 00:00:00.000');
INSERT INTO DragModels VALUES (2, 'G5', 'Short 7.5 degree boat tail, 6.19 calibre tangent ogive', '2024-01-01 00:00:00.000', '2024-01-01 00:00:00.000');
INSERT INTO DragModels VALUES (3, 'G6', 'Flat base, 6 calibre secant ogive', '2024-01-01 00:00:00.000', '2024-01-01 00:00:00.000');
INSERT INTO DragModels VALUES (4, 'G7', 'Long 7.5 degree boat tail, 10 calibre tangent ogive', '2024-01-01 00:00:00.000', '2024-01-01 00:00:00.000');
INSERT INTO DragModels VALUES (5, 'G8', 'Flat base, 10 calibre secant ogive', '2024-01-01 00:00:00.000', '2024-01-01 00:00:00.000');
INSERT INTO DragModels VALUES (6, 'SSA', 'Diabolo airgun pellet', '2024-01-01 00:00:00.000', '2024-01-01 00:00:00.000');
-- G1
INSERT INTO DragModelTables VALUES
(0,0,.2629),(0,.05,.2558),(0,.1,.2487),(0,.15,.2413),(0,.2,.2344),(0,.25,.2278),(0,.3,.2214),(0,.35,.2155),(0,.4,.2104),(0,.45,.2061),
(0,.5,.2032),(0,.55,.2020),(0,.6,.2034),(0,.7,.2165),(0,.725,.2230),(0,.75,.2313),(0,.775,.2417),(0,.8,.2546),(0,.825,.2706),(0,.85,.2901),
(0,.875,.3136),(0,.9,.3415),(0,.925,.3734),(0,.95,.4084),(0,.975,.4448),(0,1,.4805),(0,1.025,.5136),(0,1.05,.5427),(0,1.075,.5677),(0,1.1,.5883),
(0,1.125,.6053),(0,1.15,.6191),(0,1.2,.6393),(0,1.25,.6518),(0,1.3,.6589),(0,1.35,.6621),(0,1.4,.6625),(0,1.45,.6607),(0,1.5,.6573),(0,1.55,.6528),
(0,1.6,.6474),(0,1.65,.6413),(0,1.7,.6347),(0,1.75,.6280),(0,1.8,.6210),(0,1.85,.6141),(0,1.9,.6072),(0,1.95,.6003),(0,2,.5934),(0,2.05,.5867),
(0,2.1,.5804),(0,2.15,.5743),(0,2.2,.5685),(0,2.25,.5630),(0,2.3,.5577),(0,2.35,.5527),(0,2.4,.5481),(0,2.45,.5438),(0,2.5,.5397),(0,2.6,.5325),
(0,2.7,.5264),(0,2.8,.5211),(0,2.9,.5168),(0,3,.5133),(0,3.1,.5105),(0,3.2,.5084),(0,3.3,.5067),(0,3.4,.5054),(0,3.5,.5040),(0,3.6,.5030),
(0,3.7,.5022),(0,3.8,.5016),(0,3.9,.5010),(0,4,.5006),(0,4.2,.4998),(0,4.4,.4995),(0,4.6,.4992),(0,4.8,.4990),(0,5,.4988);
-- G2
INSERT INTO DragModelTables VALUES
(1,0,.2303),(1,.05,.2298),(1,.1,.2287),(1,.15,.2271),(1,.2,.2251),(1,.25,.2227),(1,.3,.2196),(1,.35,.2156),(1,.4,.2107),(1,.45,.2048),
(1,.5,.1980),(1,.55,.1905),(1,.6,.1828),(1,.65,.1758),(1,.7,.1702),(1,.75,.1669),(1,.775,.1664),(1,.8,.1667),(1,.825,.1682),(1,.85,.1711),
(1,.875,.1761),(1,.9,.1831),(1,.925,.2004),(1,.95,.2589),(1,.975,.3492),(1,1,.3983),(1,1.025,.4075),(1,1.05,.4103),(1,1.075,.4114),(1,1.1,.4106),
(1,1.125,.4089),(1,1.15,.4068),(1,1.175,.4046),(1,1.2,.4021),(1,1.25,.3966),(1,1.3,.3904),(1,1.35,.3835),(1,1.4,.3759),(1,1.45,.3678),(1,1.5,.3594),
(1,1.55,.3512),(1,1.6,.3432),(1,1.65,.3356),(1,1.7,.3282),(1,1.75,.3213),(1,1.8,.3149),(1,1.85,.3089),(1,1.9,.3033),(1,1.95,.2982),(1,2,.2933),
(1,2.05,.2889),(1,2.1,.2846),(1,2.15,.2806),(1,2.2,.2768),(1,2.25,.2731),(1,2.3,.2696),(1,2.35,.2663),(1,2.4,.2632),(1,2.45,.2602),(1,2.5,.2572),
(1,2.55,.2543),(1,2.6,.2515),(1,2.65,.2487),(1,2.7,.2460),(1,2.75,.2433),(1,2.8,.2408),(1,2.85,.2382),(1,2.9,.2357),(1,2.95,.2333),(1,3,.2309),
(1,3.1,.2262),(1,3.2,.2217),(1,3.3,.2173),(1,3.4,.2132),(1,3.5,.2091),(1,3.6,.2052),(1,3.7,.2014),(1,3.8,.1978),(1,3.9,.1944),(1,4,.1912),
(1,4.2,.1851),(1,4.4,.1794),(1,4.6,.1741),(1,4.8,.1693),(1,5,.1648);
-- G5
INSERT INTO DragModelTables VALUES
(2,0,.1710),(2,.05,.1719),(2,.1,.1727),(2,.15,.1732),(2,.2,.1734),(2,.25,.1730),(2,.3,.1718),(2,.35,.1696),(2,.4,.1668),(2,.45,.1637),
(2,.5,.1603),(2,.55,.1566),(2,.6,.1529),(2,.65,.1497),(2,.7,.1473),(2,.75,.1463),(2,.8,.1489),(2,.85,.1583),(2,.875,.1672),(2,.9,.1815),
(2,.925,.2051),(2,.95,.2413),(2,.975,.2884),(2,1,.3379),(2,1.025,.3785),(2,1.05,.4032),(2,1.075,.4147),(2,1.1,.4201),(2,1.15,.4278),(2,1.2,.4338),
(2,1.25,.4373),(2,1.3,.4392),(2,1.35,.4403),(2,1.4,.4406),(2,1.45,.4401),(2,1.5,.4386),(2,1.55,.4362),(2,1.6,.4328),(2,1.65,.4286),(2,1.7,.4237),
(2,1.75,.4182),(2,1.8,.4121),(2,1.85,.4057),(2,1.9,.3991),(2,1.95,.3926),(2,2,.3861),(2,2.05,.3800),(2,2.1,.3741),(2,2.15,.3684),(2,2.2,.3630),
(2,2.25,.3578),(2,2.3,.3529),(2,2.35,.3481),(2,2.4,.3435),(2,2.45,.3391),(2,2.5,.3349),(2,2.6,.3269),(2,2.7,.3194),(2,2.8,.3125),(2,2.9,.3060),
(2,3,.2999),(2,3.1,.2942),(2,3.2,.2889),(2,3.3,.2838),(2,3.4,.2790),(2,3.5,.2745),(2,3.6,.2703),(2,3.7,.2662),(2,3.8,.2624),(2,3.9,.2588),
(2,4,.2553),(2,4.2,.2488),(2,4.4,.2429),(2,4.6,.2376),(2,4.8,.2326),(2,5,.2280);
-- G6
INSERT INTO DragModelTables VALUES
(3,0,.2617),(3,.05,.2553),(3,.1,.2491),(3,.15,.2432),(3,.2,.2376),(3,.25,.2324),(3,.3,.2278),(3,.35,.2238),(3,.4,.2205),(3,.45,.2177),
(3,.5,.2155),(3,.55,.2138),(3,.6,.2126),(3,.65,.2121),(3,.7,.2122),(3,.75,.2132),(3,.8,.2154),(3,.85,.2194),(3,.875,.2229),(3,.9,.2297),
(3,.925,.2449),(3,.95,.2732),(3,.975,.3141),(3,1,.3597),(3,1.025,.3994),(3,1.05,.4261),(3,1.075,.4402),(3,1.1,.4465),(3,1.125,.4490),(3,1.15,.4497),
(3,1.175,.4494),(3,1.2,.4482),(3,1.225,.4464),(3,1.25,.4441),(3,1.3,.4390),(3,1.35,.4336),(3,1.4,.4279),(3,1.45,.4221),(3,1.5,.4162),(3,1.55,.4102),
(3,1.6,.4042),(3,1.65,.3981),(3,1.7,.3919),(3,1.75,.3855),(3,1.8,.3788),(3,1.85,.3721),(3,1.9,.3652),(3,1.95,.3583),(3,2,.3515),(3,2.05,.3447),
(3,2.1,.3381),(3,2.15,.3314),(3,2.2,.3249),(3,2.25,.3185),(3,2.3,.3122),(3,2.35,.3060),(3,2.4,.3000),(3,2.45,.2941),(3,2.5,.2883),(3,2.6,.2772),
(3,2.7,.2668),(3,2.8,.2574),(3,2.9,.2487),(3,3,.2407),(3,3.1,.2333),(3,3.2,.2265),(3,3.3,.2202),(3,3.4,.2144),(3,3.5,.2089),(3,3.6,.2039),
(3,3.7,.1991),(3,3.8,.1947),(3,3.9,.1905),(3,4,.1866),(3,4.2,.1794),(3,4.4,.1730),(3,4.6,.1673),(3,4.8,.1621),(3,5,.1574);
-- G7
INSERT INTO DragModelTables VALUES
(4,0,.1198),(4,.05,.1197),(4,.1,.1196),(4,.15,.1194),(4,.2,.1193),(4,.25,.1194),(4,.3,.1194),(4,.35,.1194),(4,.4,.1193),(4,.45,.1193),
(4,.5,.1194),(4,.55,.1193),(4,.6,.1194),(4,.65,.1197),(4,.7,.1202),(4,.725,.1207),(4,.75,.1215),(4,.775,.1226),(4,.8,.1242),(4,.825,.1266),
(4,.85,.1306),(4,.875,.1368),(4,.9,.1464),(4,.925,.1660),(4,.95,.2054),(4,.975,.2993),(4,1,.3803),(4,1.025,.4015),(4,1.05,.4043),(4,1.075,.4034),
(4,1.1,.4014),(4,1.125,.3987),(4,1.15,.3955),(4,1.2,.3884),(4,1.25,.3810),(4,1.3,.3732),(4,1.35,.3657),(4,1.4,.3580),(4,1.5,.3440),(4,1.55,.3376),
(4,1.6,.3315),(4,1.65,.3260),(4,1.7,.3209),(4,1.75,.3160),(4,1.8,.3117),(4,1.85,.3078),(4,1.9,.3042),(4,1.95,.3010),(4,2,.2980),(4,2.05,.2951),
(4,2.1,.2922),(4,2.15,.2892),(4,2.2,.2864),(4,2.25,.2835),(4,2.3,.2807),(4,2.35,.2779),(4,2.4,.2752),(4,2.45,.2725),(4,2.5,.2697),(4,2.55,.2670),
(4,2.6,.2643),(4,2.65,.2615),(4,2.7,.2588),(4,2.75,.2561),(4,2.8,.2533),(4,2.85,.2506),(4,2.9,.2479),(4,2.95,.2451),(4,3,.2424),(4,3.1,.2368),
(4,3.2,.2313),(4,3.3,.2258),(4,3.4,.2205),(4,3.5,.2154),(4,3.6,.2106),(4,3.7,.2060),(4,3.8,.2017),(4,3.9,.1975),(4,4,.1935),(4,4.2,.1861),
(4,4.4,.1793),(4,4.6,.1730),(4,4.8,.1672),(4,5,.1618);
-- G8
INSERT INTO DragModelTables VALUES
(5,0,.2105),(5,.05,.2105),(5,.1,.2104),(5,.15,.2104),(5,.2,.2103),(5,.25,.2103),(5,.3,.2103),(5,.35,.2103),(5,.4,.2103),(5,.45,.2102),
(5,.5,.2102),(5,.55,.2102),(5,.6,.2102),(5,.65,.2102),(5,.7,.2103),(5,.75,.2104),(5,.8,.2104),(5,.825,.2104),(5,.85,.2105),(5,.875,.2106),
(5,.9,.2109),(5,.925,.2183),(5,.95,.2571),(5,.975,.3358),(5,1,.4068),(5,1.025,.4378),(5,1.05,.4476),(5,1.075,.4493),(5,1.1,.4477),(5,1.125,.4450),
(5,1.15,.4419),(5,1.2,.4353),(5,1.25,.4283),(5,1.3,.4208),(5,1.35,.4133),(5,1.4,.4059),(5,1.45,.3986),(5,1.5,.3915),(5,1.55,.3845),(5,1.6,.3777),
(5,1.65,.3710),(5,1.7,.3645),(5,1.75,.3581),(5,1.8,.3519),(5,1.85,.3458),(5,1.9,.3400),(5,1.95,.3343),(5,2,.3288),(5,2.05,.3234),(5,2.1,.3182),
(5,2.15,.3131),(5,2.2,.3081),(5,2.25,.3032),(5,2.3,.2983),(5,2.35,.2937),(5,2.4,.2891),(5,2.45,.2845),(5,2.5,.2802),(5,2.6,.2720),(5,2.7,.2642),
(5,2.8,.2569),(5,2.9,.2499),(5,3,.2432),(5,3.1,.2368),(5,3.2,.2308),(5,3.3,.2251),(5,3.4,.2197),(5,3.5,.2147),(5,3.6,.2101),(5,3.7,.2058),
(5,3.8,.2019),(5,3.9,.1983),(5,4,.1950),(5,4.2,.1890),(5,4.4,.1837),(5,4.6,.1791),(5,4.8,.1750),(5,5,.1713);
-- SSA
INSERT INTO DragModelTables VALUES
(6,0.05,0.1460),(6,0.1,0.1594),(6,0.15,0.1678),(6,0.2,0.1741),(6,0.25,0.1791),(6,0.3,0.1832),(6,0.35,0.1869),(6,0.4,0.1900),(6,0.45,0.1929),(6,0.5,0.1955),
(6,0.55,0.1979),(6,0.6,0.2001),(6,0.65,0.2021),(6,0.7,0.2040),(6,0.75,0.2058),(6,0.8,0.2075),(6,0.85,0.2091),(6,0.9,0.2106),(6,0.95,0.2121),(6,1,0.2134),
(6,1.05,0.2148),(6,1.1,0.2160),(6,1.15,0.2172),(6,1.2,0.2184),(6,1.25,0.2196),(6,1.3,0.2206),(6,1.35,0.2217),(6,1.4,0.2227),(6,1.45,0.2237),(6,1.5,0.2247),
(6,1.55,0.2256),(6,1.6,0.2265),(6,1.65,0.2274),(6,1.7,0.2283),(6,1.75,0.2291),(6,1.8,0.2299),(6,1.85,0.2307),(6,1.9,0.2315),(6,1.95,0.2323),(6,2,0.2330);
-- Reticles and aim points; Configuration is the layout the reticle parser (ReticleData) reads.
INSERT INTO Reticles VALUES ('e1b8d5ca-f272-462f-8f64-94844e3e5143', 'Mil-Dot', 'Mil-dot crosshair, dots 1 mil apart',
  '<ReticleData xmlns:x="http://schemas.microsoft.com/winfx/2006/xaml" ReticleName="Mil-Dot" Diameter="10" Units="Mil" IsAimPoint="False" MilSpec="Default" MinMag="4" MaxMag="16" DefMag="10" IsFirstFocalPlane="False"><ReticleData.ReticleDictionary><SurfacePrimitiveDictionary><RectangleSurfacePrimitive x:Key="R:1" Units="Mil" Elevation="0" Drift="0" Width="10" Height="0.03" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><RectangleSurfacePrimitive x:Key="R:2" Units="Mil" Elevation="0" Drift="0" Width="0.03" Height="10" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/></SurfacePrimitiveDictionary></ReticleData.ReticleDictionary><ReticleData.HorizontalDictionary><SurfacePrimitiveDictionary><EllipseSurfacePrimitive x:Key="H:1" Units="Mil" Elevation="0" Drift="-4" Width="0.25" Height="0.25" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><EllipseSurfacePrimitive x:Key="H:2" Units="Mil" Elevation="0" Drift="-3" Width="0.25" Height="0.25" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><EllipseSurfacePrimitive x:Key="H:3" Units="Mil" Elevation="0" Drift="-2" Width="0.25" Height="0.25" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><EllipseSurfacePrimitive x:Key="H:4" Units="Mil" Elevation="0" Drift="-1" Width="0.25" Height="0.25" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><EllipseSurfacePrimitive x:Key="H:5" Units="Mil" Elevation="0" Drift="1" Width="0.25" Height="0.25" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><EllipseSurfacePrimitive x:Key="H:6" Units="Mil" Elevation="0" Drift="2" Width="0.25" Height="0.25" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><EllipseSurfacePrimitive x:Key="H:7" Units="Mil" Elevation="0" Drift="3" Width="0.25" Height="0.25" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><EllipseSurfacePrimitive x:Key="H:8" Units="Mil" Elevation="0" Drift="4" Width="0.25" Height="0.25" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/></SurfacePrimitiveDictionary></ReticleData.HorizontalDictionary><ReticleData.VerticalDictionary><SurfacePrimitiveDictionary><EllipseSurfacePrimitive x:Key="V:1" Units="Mil" Elevation="-4" Drift="0" Width="0.25" Height="0.25" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><EllipseSurfacePrimitive x:Key="V:2" Units="Mil" Elevation="-3" Drift="0" Width="0.25" Height="0.25" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><EllipseSurfacePrimitive x:Key="V:3" Units="Mil" Elevation="-2" Drift="0" Width="0.25" Height="0.25" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><EllipseSurfacePrimitive x:Key="V:4" Units="Mil" Elevation="-1" Drift="0" Width="0.25" Height="0.25" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><EllipseSurfacePrimitive x:Key="V:5" Units="Mil" Elevation="1" Drift="0" Width="0.25" Height="0.25" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><EllipseSurfacePrimitive x:Key="V:6" Units="Mil" Elevation="2" Drift="0" Width="0.25" Height="0.25" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><EllipseSurfacePrimitive x:Key="V:7" Units="Mil" Elevation="3" Drift="0" Width="0.25" Height="0.25" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><EllipseSurfacePrimitive x:Key="V:8" Units="Mil" Elevation="4" Drift="0" Width="0.25" Height="0.25" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/></SurfacePrimitiveDictionary></ReticleData.VerticalDictionary></ReticleData>',
  1, 0, 4, 16, 10, 0, 0, 0);
INSERT INTO Reticles VALUES ('df1671c8-df39-4106-b36e-0a05a9e05d57', 'Duplex', 'Thick posts, fine centre crosshair',
  '<ReticleData xmlns:x="http://schemas.microsoft.com/winfx/2006/xaml" ReticleName="Duplex" Diameter="60" Units="MoA" IsAimPoint="False" MilSpec="Default" MinMag="3" MaxMag="9" DefMag="6" IsFirstFocalPlane="False"><ReticleData.ReticleDictionary><SurfacePrimitiveDictionary><RectangleSurfacePrimitive x:Key="R:1" Units="MoA" Elevation="0" Drift="0" Width="60" Height="0.3" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><RectangleSurfacePrimitive x:Key="R:2" Units="MoA" Elevation="0" Drift="0" Width="0.3" Height="60" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><RectangleSurfacePrimitive x:Key="R:3" Units="MoA" Elevation="0" Drift="20" Width="20" Height="1.5" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><RectangleSurfacePrimitive x:Key="R:4" Units="MoA" Elevation="0" Drift="-20" Width="20" Height="1.5" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><RectangleSurfacePrimitive x:Key="R:5" Units="MoA" Elevation="20" Drift="0" Width="1.5" Height="20" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><RectangleSurfacePrimitive x:Key="R:6" Units="MoA" Elevation="-20" Drift="0" Width="1.5" Height="20" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/></SurfacePrimitiveDictionary></ReticleData.ReticleDictionary><ReticleData.HorizontalDictionary><SurfacePrimitiveDictionary></SurfacePrimitiveDictionary></ReticleData.HorizontalDictionary><ReticleData.VerticalDictionary><SurfacePrimitiveDictionary></SurfacePrimitiveDictionary></ReticleData.VerticalDictionary></ReticleData>',
  0, 0, 3, 9, 6, 0, 0, 0);
INSERT INTO Reticles VALUES ('a441f8e5-5f22-45f7-9a90-ea6df39d51bb', 'Mil Grid', 'Half-mil hash marks and holdover marks',
  '<ReticleData xmlns:x="http://schemas.microsoft.com/winfx/2006/xaml" ReticleName="Mil Grid" Diameter="12" Units="Mil" IsAimPoint="False" MilSpec="Default" MinMag="5" MaxMag="25" DefMag="15" IsFirstFocalPlane="False"><ReticleData.ReticleDictionary><SurfacePrimitiveDictionary><RectangleSurfacePrimitive x:Key="R:1" Units="Mil" Elevation="0" Drift="0" Width="12" Height="0.03" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><RectangleSurfacePrimitive x:Key="R:2" Units="Mil" Elevation="0" Drift="0" Width="0.03" Height="12" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><TextSurfacePrimitive x:Key="R:3" Units="Mil" Elevation="-5.6" Drift="0" Width="0.6" Height="0.6" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0" Character="5"/></SurfacePrimitiveDictionary></ReticleData.ReticleDictionary><ReticleData.HorizontalDictionary><SurfacePrimitiveDictionary><RectangleSurfacePrimitive x:Key="H:1" Units="Mil" Elevation="0" Drift="-5.0" Width="0.03" Height="0.3" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><RectangleSurfacePrimitive x:Key="H:2" Units="Mil" Elevation="0" Drift="-4.5" Width="0.03" Height="0.3" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><RectangleSurfacePrimitive x:Key="H:3" Units="Mil" Elevation="0" Drift="-4.0" Width="0.03" Height="0.3" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><RectangleSurfacePrimitive x:Key="H:4" Units="Mil" Elevation="0" Drift="-3.5" Width="0.03" Height="0.3" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><RectangleSurfacePrimitive x:Key="H:5" Units="Mil" Elevation="0" Drift="-3.0" Width="0.03" Height="0.3" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><RectangleSurfacePrimitive x:Key="H:6" Units="Mil" Elevation="0" Drift="-2.5" Width="0.03" Height="0.3" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><RectangleSurfacePrimitive x:Key="H:7" Units="Mil" Elevation="0" Drift="-2.0" Width="0.03" Height="0.3" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><RectangleSurfacePrimitive x:Key="H:8" Units="Mil" Elevation="0" Drift="-1.5" Width="0.03" Height="0.3" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><RectangleSurfacePrimitive x:Key="H:9" Units="Mil" Elevation="0" Drift="-1.0" Width="0.03" Height="0.3" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><RectangleSurfacePrimitive x:Key="H:10" Units="Mil" Elevation="0" Drift="-0.5" Width="0.03" Height="0.3" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><RectangleSurfacePrimitive x:Key="H:11" Units="Mil" Elevation="0" Drift="0.5" Width="0.03" Height="0.3" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><RectangleSurfacePrimitive x:Key="H:12" Units="Mil" Elevation="0" Drift="1.0" Width="0.03" Height="0.3" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><RectangleSurfacePrimitive x:Key="H:13" Units="Mil" Elevation="0" Drift="1.5" Width="0.03" Height="0.3" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><RectangleSurfacePrimitive x:Key="H:14" Units="Mil" Elevation="0" Drift="2.0" Width="0.03" Height="0.3" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><RectangleSurfacePrimitive x:Key="H:15" Units="Mil" Elevation="0" Drift="2.5" Width="0.03" Height="0.3" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><RectangleSurfacePrimitive x:Key="H:16" Units="Mil" Elevation="0" Drift="3.0" Width="0.03" Height="0.3" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><RectangleSurfacePrimitive x:Key="H:17" Units="Mil" Elevation="0" Drift="3.5" Width="0.03" Height="0.3" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><RectangleSurfacePrimitive x:Key="H:18" Units="Mil" Elevation="0" Drift="4.0" Width="0.03" Height="0.3" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><RectangleSurfacePrimitive x:Key="H:19" Units="Mil" Elevation="0" Drift="4.5" Width="0.03" Height="0.3" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/><RectangleSurfacePrimitive x:Key="H:20" Units="Mil" Elevation="0" Drift="5.0" Width="0.03" Height="0.3" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0"/></SurfacePrimitiveDictionary></ReticleData.HorizontalDictionary><ReticleData.VerticalDictionary><SurfacePrimitiveDictionary><TriangleSurfacePrimitive x:Key="V:1" Units="Mil" Elevation="-5.0" Drift="0" Width="0.2" Height="0.2" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0" Rotation="0"/><TriangleSurfacePrimitive x:Key="V:2" Units="Mil" Elevation="-4.5" Drift="0" Width="0.2" Height="0.2" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0" Rotation="0"/><TriangleSurfacePrimitive x:Key="V:3" Units="Mil" Elevation="-4.0" Drift="0" Width="0.2" Height="0.2" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0" Rotation="0"/><TriangleSurfacePrimitive x:Key="V:4" Units="Mil" Elevation="-3.5" Drift="0" Width="0.2" Height="0.2" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0" Rotation="0"/><TriangleSurfacePrimitive x:Key="V:5" Units="Mil" Elevation="-3.0" Drift="0" Width="0.2" Height="0.2" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0" Rotation="0"/><TriangleSurfacePrimitive x:Key="V:6" Units="Mil" Elevation="-2.5" Drift="0" Width="0.2" Height="0.2" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0" Rotation="0"/><TriangleSurfacePrimitive x:Key="V:7" Units="Mil" Elevation="-2.0" Drift="0" Width="0.2" Height="0.2" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0" Rotation="0"/><TriangleSurfacePrimitive x:Key="V:8" Units="Mil" Elevation="-1.5" Drift="0" Width="0.2" Height="0.2" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0" Rotation="0"/><TriangleSurfacePrimitive x:Key="V:9" Units="Mil" Elevation="-1.0" Drift="0" Width="0.2" Height="0.2" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0" Rotation="0"/><TriangleSurfacePrimitive x:Key="V:10" Units="Mil" Elevation="-0.5" Drift="0" Width="0.2" Height="0.2" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0" Rotation="0"/><TriangleSurfacePrimitive x:Key="V:11" Units="Mil" Elevation="0.5" Drift="0" Width="0.2" Height="0.2" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0" Rotation="0"/><TriangleSurfacePrimitive x:Key="V:12" Units="Mil" Elevation="1.0" Drift="0" Width="0.2" Height="0.2" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0" Rotation="0"/><TriangleSurfacePrimitive x:Key="V:13" Units="Mil" Elevation="1.5" Drift="0" Width="0.2" Height="0.2" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0" Rotation="0"/><TriangleSurfacePrimitive x:Key="V:14" Units="Mil" Elevation="2.0" Drift="0" Width="0.2" Height="0.2" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0" Rotation="0"/><TriangleSurfacePrimitive x:Key="V:15" Units="Mil" Elevation="2.5" Drift="0" Width="0.2" Height="0.2" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0" Rotation="0"/><TriangleSurfacePrimitive x:Key="V:16" Units="Mil" Elevation="3.0" Drift="0" Width="0.2" Height="0.2" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0" Rotation="0"/><TriangleSurfacePrimitive x:Key="V:17" Units="Mil" Elevation="3.5" Drift="0" Width="0.2" Height="0.2" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0" Rotation="0"/><TriangleSurfacePrimitive x:Key="V:18" Units="Mil" Elevation="4.0" Drift="0" Width="0.2" Height="0.2" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0" Rotation="0"/><TriangleSurfacePrimitive x:Key="V:19" Units="Mil" Elevation="4.5" Drift="0" Width="0.2" Height="0.2" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0" Rotation="0"/><TriangleSurfacePrimitive x:Key="V:20" Units="Mil" Elevation="5.0" Drift="0" Width="0.2" Height="0.2" Fill="#FF000000" Stroke="#FF000000" StrokeThickness="0" Rotation="0"/></SurfacePrimitiveDictionary></ReticleData.VerticalDictionary></ReticleData>',
  1, 0, 5, 25, 15, 1, 1, 0);
INSERT INTO Reticles VALUES ('048f0884-66d3-4c04-9955-9d7890ab8f7e', 'Red Dot (mil)', 'Aim point for mil reticles',
  '<ReticleData xmlns:x="http://schemas.microsoft.com/winfx/2006/xaml" ReticleName="Red Dot (mil)" Diameter="10" Units="Mil" IsAimPoint="True" MilSpec="Default" MinMag="4" MaxMag="16" DefMag="10" IsFirstFocalPlane="False"><ReticleData.ReticleDictionary><SurfacePrimitiveDictionary><EllipseSurfacePrimitive x:Key="R:1" Units="Mil" Elevation="0" Drift="0" Width="0.3" Height="0.3" Fill="#FFFF0000" Stroke="#FFFF0000" StrokeThickness="0"/></SurfacePrimitiveDictionary></ReticleData.ReticleDictionary><ReticleData.HorizontalDictionary><SurfacePrimitiveDictionary></SurfacePrimitiveDictionary></ReticleData.HorizontalDictionary><ReticleData.VerticalDictionary><SurfacePrimitiveDictionary></SurfacePrimitiveDictionary></ReticleData.VerticalDictionary></ReticleData>',
  1, 0, 4, 16, 10, 0, 0, 1);
INSERT INTO Reticles VALUES ('3aa279fd-ef39-4009-975c-d8074b341fe6', 'Red Diamond (MOA)', 'Aim point for MOA reticles',
  '<ReticleData xmlns:x="http://schemas.microsoft.com/winfx/2006/xaml" ReticleName="Red Diamond (MOA)" Diameter="60" Units="MoA" IsAimPoint="True" MilSpec="Default" MinMag="3" MaxMag="9" DefMag="6" IsFirstFocalPlane="False"><ReticleData.ReticleDictionary><SurfacePrimitiveDictionary><DiamondSurfacePrimitive x:Key="R:1" Units="MoA" Elevation="0" Drift="0" Width="1.5" Height="1.5" Fill="#FFFF0000" Stroke="#FFFF0000" StrokeThickness="0" Rotation="0"/></SurfacePrimitiveDictionary></ReticleData.ReticleDictionary><ReticleData.HorizontalDictionary><SurfacePrimitiveDictionary></SurfacePrimitiveDictionary></ReticleData.HorizontalDictionary><ReticleData.VerticalDictionary><SurfacePrimitiveDictionary></SurfacePrimitiveDictionary></ReticleData.VerticalDictionary></ReticleData>',
  0, 0, 3, 9, 6, 0, 0, 1);

-- Reticle libraries: a free one, and one whose reticles must be bought.
INSERT INTO UserManufacturers VALUES ('624f77d9-9994-4eec-a016-64452e9ffa16', 'STD', 'Standard Reticles', 'reticles_standard'),
  ('70c89c51-9cde-4852-9917-25f9d8e09330', 'PRO', 'Pro Reticles', 'reticles_pro');
INSERT INTO ReticleManufacturers VALUES
  ('5ea8bc72-3898-4c27-abed-6dbd3c54a631', 'e1b8d5ca-f272-462f-8f64-94844e3e5143', 'Generic Mil-Dot', '624f77d9-9994-4eec-a016-64452e9ffa16'),
  ('038f5ec4-2e41-4b0b-b459-1e34ba8a9119', 'df1671c8-df39-4106-b36e-0a05a9e05d57', 'Generic Duplex', '624f77d9-9994-4eec-a016-64452e9ffa16'),
  ('998426c1-444b-4049-9b91-2a9a7d0933a7', 'a441f8e5-5f22-45f7-9a90-ea6df39d51bb', 'Pro Mil Grid', '70c89c51-9cde-4852-9917-25f9d8e09330');

-- Bullet database: manufacturers, calibres, bullets and their G1 (DragModelId 0) BCs.
INSERT INTO Manufacturers VALUES ('HOR', 'Hornady'), ('JSB', 'JSB Match Diabolo'), ('SIE', 'Sierra Bullets');
INSERT INTO Calibres VALUES ('.177', 0.177, '4.5 mm airgun', 'A'), ('.223 Rem', 0.224, '.223 Remington', 'C'),
  ('.308 Win', 0.308, '.308 Winchester', 'C');
INSERT INTO Projectiles VALUES
  ('25e2752e-6487-4862-84d6-ddffcc4b337c', '2200', '168 gr HPBT MatchKing', '.308 Win', 168, 'MatchKing', 'HPBT', 1.215, 2650, 'SIE'),
  ('e8c3f716-59af-4105-ae12-8e5fb268d591', '2275', '175 gr HPBT MatchKing', '.308 Win', 175, 'MatchKing', 'HPBT', 1.24, 2600, 'SIE'),
  ('46a46332-2554-423a-aa7b-d8e272d4c840', '1380', '69 gr HPBT MatchKing', '.223 Rem', 69, 'MatchKing', 'HPBT', 0.9, 2950, 'SIE'),
  ('355a96ab-a478-4ae4-9d34-3ecbb915ea9f', '2279', '75 gr BTHP Match', '.223 Rem', 75, 'Match', 'BTHP', 0.995, 2790, 'HOR'),
  ('894c8ad4-664e-4150-aa38-f391bd909ea7', '546', '8.44 gr Exact', '.177', 8.44, 'Exact', 'Diabolo', 0.23, 900, 'JSB');
INSERT INTO BallisticCoefficients VALUES ('25e2752e-6487-4862-84d6-ddffcc4b337c', 0, 0.462),
  ('e8c3f716-59af-4105-ae12-8e5fb268d591', 0, 0.505), ('46a46332-2554-423a-aa7b-d8e272d4c840', 0, 0.301),
  ('355a96ab-a478-4ae4-9d34-3ecbb915ea9f', 0, 0.395), ('894c8ad4-664e-4150-aa38-f391bd909ea7', 0, 0.021);
