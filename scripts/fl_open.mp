% fl_open.mp -- open V arrow head (two strokes, nothing filled).
ahlength := 5bp; ahangle := 60;
% The head is the V traced out and back: a cycle with no area, so
% filldraw only strokes the two sides.
vardef arrowhead expr p =
  save e, d; pair e, d;
  e = point length p of p;
  d = e - point (arctime (arclength p - ahlength) of p) of p;
  if d <> origin: d := ahlength*unitvector d; fi
  e - d rotated .5ahangle -- e -- e - d rotated -.5ahangle -- e -- cycle
enddef;
