% fl_pstri.mp -- classic narrow arrow head with an inset back (PSTricks-like).
ahlength := 5bp; ahangle := 30;
vardef arrowhead expr p =
  save e, d; pair e, d;
  e = point length p of p;
  d = e - point (arctime (arclength p - ahlength) of p) of p;
  if d <> origin: d := ahlength*unitvector d; fi
  e - d rotated .5ahangle -- e -- e - d rotated -.5ahangle
    -- e - .6cosd(.5ahangle)*d -- cycle
enddef;
