% fl_ugly.mp -- ugly arrow head: a wide, blunt diamond.
ahlength := 4bp; ahangle := 90;
vardef arrowhead expr p =
  save e, d; pair e, d;
  e = point length p of p;
  d = e - point (arctime (arclength p - ahlength) of p) of p;
  if d <> origin: d := ahlength*unitvector d; fi
  e - d rotated .5ahangle -- e -- e - d rotated -.5ahangle
    -- e - 1.6cosd(.5ahangle)*d -- cycle
enddef;
