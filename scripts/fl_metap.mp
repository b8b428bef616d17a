% fl_metap.mp -- plain MetaPost's own arrow head (sides follow the path).
ahlength := 4bp; ahangle := 45;
vardef arrowhead expr p =
  save e, q; pair e; path q;
  e = point length p of p;
  q = subpath (arctime (arclength p - ahlength) of p, length p) of p shifted -e;
  (q rotated .5ahangle & reverse q rotated -.5ahangle -- cycle) shifted e
enddef;
