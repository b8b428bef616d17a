% fl_simple.mp -- simple arrow head: a straight-sided triangle.
ahlength := 4bp; ahangle := 45;
vardef arrowhead expr p =
  save e, d; pair e, d;
  e = point length p of p;
  d = e - point (arctime (arclength p - ahlength) of p) of p;
  if d <> origin: d := ahlength*unitvector d; fi
  e - d rotated .5ahangle -- e -- e - d rotated -.5ahangle -- cycle
enddef;
